/*
 * Base RxJava observer that unwraps the server's BaseResponseBean envelope and routes it to
 * onSuccess or onFailure. onNext checks for success first, then an invalid token, then codes 10000
 * and 999, and treats any other code as a general failure. Transport errors land in onError, which
 * reports code 1000. Subclasses implement onSuccess and onFailure and may override showMsg and
 * resultMsg to change how messages are shown.
 */
package com.brimetro.musicbee.model.api;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;

import io.reactivex.observers.DisposableObserver;

public abstract class ModelSubscriber<T> extends DisposableObserver<BaseResponseBean<T>> {
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (NetworkManager.getInstance().isNoneStatus()) {
            showMsg("无网络，请检查网络");
        } else {
            resultMsg("网络错误!");
        }
        onFailure("1000");
    }

    protected void showMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Empty by default, so network-error and general failure messages stay silent unless a
     * subclass overrides this.
     */
    protected void resultMsg(String msg) {
    }

    @Override
    public final void onNext(BaseResponseBean<T> data) {
        if (data.isSuccess()) {
            onSuccess(data.getData());
        } else if (data.isInValidToken()){
            // Token clearing is posted to the main thread, and this branch calls neither onSuccess
            // nor onFailure.
            HandlerUtils.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    // 清除失效的Token
                    SessionHelper.clearToken();
                }
            });
        } else if ("10000".equals(data.getCode()) || "999".equals(data.getCode())) {
            onFailure(data.getCode());
            if(!data.getMsg().equals("null")){
                showMsg(data.getMsg());
            }
        } else {
            if(!TextUtils.isEmpty(data.getMsg())){
                resultMsg(data.getMsg());
            }else {
                resultMsg(data.getMessage());
            }
            onFailure(data.getCode());
        }
    }

    public abstract void onFailure(String code);
    public abstract void onSuccess(T data);

    @Override
    public void onComplete() {
    }
}
