/*
 * Observer for Weibo login responses, shaped like the WeChat subscriber but without a profile
 * payload. A success code parses the JSON data into a Session for onSuccess. The code accepted by
 * the wechatIsNotRegister check instead calls goGetWeiboInfo, so the subclass fetches profile
 * details itself. Other codes, parse exceptions and transport errors end in onFailure.
 */
package com.brimetro.musicbee.model.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.observers.DisposableObserver;

public abstract class WeiBoModelSubscriber extends DisposableObserver<BaseResponseBean<JsonElement>> {

    @Override
    public final void onError(Throwable e) {
        onFailure("1000");
    }

    protected void showMsg(String msg) {
    }

    @Override
    public final void onNext(BaseResponseBean<JsonElement> data) {
        String code = data.getCode();
        if (ResponseCode.isRequestSuccess(code)) {
            try {
                Gson gson = new GsonBuilder()
                        .create();
                Session mResult = gson.fromJson(data.getData(), Session.class);
                onSuccess(mResult);
            } catch (Exception e) {
                onFailure("1000");
                e.printStackTrace();
            }
        } else if (ResponseCode.wechatIsNotRegister(code)) {
            try {
                // Any exception thrown by the subclass's goGetWeiboInfo is caught here and
                // reported as code 1000.
                goGetWeiboInfo();
            } catch (Exception e) {
                onFailure("1000");
                e.printStackTrace();
            }
        } else if ("10000".equals(data.getCode())) {
            showMsg( data.getMsg());
        } else {
            onFailure(data.getCode());
        }
    }

    public abstract void goGetWeiboInfo();

    /**
     * 请求成功
     */
    public abstract void onSuccess(Session mResult);

    /**
     * 请求失败
     */
    public abstract void onFailure(String code);

    @Override
    public void onComplete() {
    }
}
