/*
 * Observer for WeChat login responses whose data arrives as raw JSON. A success code parses the
 * data as a Session, and a not-registered code parses it as WeChatInfo; each result goes to the
 * matching onSuccess overload. Parse exceptions, transport errors and unrecognised codes go to
 * onFailure. Because onNext and onError are final, subclasses only decide how to handle the two
 * results, the failure code and, through showMsg, the message.
 */
package com.brimetro.musicbee.model.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.bean.token.WeChatInfo;

import io.reactivex.observers.DisposableObserver;

public abstract class WeChatModelSubscriber extends DisposableObserver<BaseResponseBean<JsonElement>> {

    @Override
    public final void onError(Throwable e) {
        // Transport errors are not inspected; they all collapse to code 1000, the same code used
        // for parse failures below.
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
                Gson gson = new GsonBuilder()
                        .create();
                WeChatInfo mResult = gson.fromJson(data.getData(), WeChatInfo.class);
                onSuccess(mResult);
            } catch (Exception e) {
                onFailure("1000");
                e.printStackTrace();
            }
        } else if ("10000".equals(data.getCode()) || "999".equals(data.getCode())) {
            // Codes 10000 and 999 only pass the message to showMsg, which is empty here, and call
            // neither onSuccess nor onFailure.
            if (!data.getMsg().equals("null")) {
                showMsg(data.getMsg());
            }
        } else {
            onFailure(data.getCode());
        }
    }

    /**
     * 请求成功
     */
    public abstract void onSuccess(Session mResult);

    /**
     * 获取微信基础信息成功
     */
    public abstract void onSuccess(WeChatInfo mResult);


    /**
     * 请求失败
     */
    public abstract void onFailure(String code);

    @Override
    public void onComplete() {
    }
}
