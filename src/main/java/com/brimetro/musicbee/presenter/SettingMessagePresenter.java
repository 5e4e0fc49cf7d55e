/*
 * Loads and changes message notification switches for a settings screen. Both calls go through
 * commonObserver with the model's request, a Disposable hook, a no-argument hook and an
 * ErrorHandleSubscriber built on the injected RxErrorHandler. Errors in the stream reach the view
 * as code "999", and unsuccessful responses reach it with the server's code.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.SettingMessageContract;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.MessageSwitchBean;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SettingMessagePresenter extends BaseActionPresenter<SettingMessageContract.Model, SettingMessageContract.View> {

    private RxErrorHandler mErrorHandler;

    @Inject
    public SettingMessagePresenter(SettingMessageContract.Model model, SettingMessageContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.mErrorHandler = rxErrorHandler;
    }

    /**
     * Sends the switch index to the model. Loading is shown from the first hook and hidden from
     * the second, and a successful reply's String-to-Integer map goes to onSwitchChanged.
     */
    public void obationMessageSwitch(int index) {
        commonObserver(mModel.obationMessageSwitch(index), disposable -> {
            mRootView.showLoading();
        }, () -> {
            mRootView.hideLoading();
        }, new ErrorHandleSubscriber<BaseResponseBean<Map<String, Integer>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                // super.onError runs first, so the injected handler sees the error before the view
                // is told.
                super.onError(t);
                mRootView.onChangedFailed("999");
            }

            @Override
            public void onNext(BaseResponseBean<Map<String, Integer>> messageSwitchBeanBaseResponseBean) {
                if (messageSwitchBeanBaseResponseBean.isSuccess()) {
                    mRootView.onSwitchChanged(messageSwitchBeanBaseResponseBean.getData());
                } else {
                    mRootView.onChangedFailed(messageSwitchBeanBaseResponseBean.getCode());
                }
            }
        });
    }

    /**
     * 获取开关状态
     */
    public void getSwitchStatus() {
        // Uses the model's no-argument overload and shows no loading state, since both hooks are
        // empty.
        commonObserver(mModel.obationMessageSwitch(), disposable -> {

        }, () -> {

        }, new ErrorHandleSubscriber<BaseResponseBean<MessageSwitchBean>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mRootView.onLoadDataFailed("999");
            }

            @Override
            public void onNext(BaseResponseBean<MessageSwitchBean> messageSwitchBeanBaseResponseBean) {
                if (messageSwitchBeanBaseResponseBean.isSuccess()) {
                    mRootView.onLoadDataSuccess(messageSwitchBeanBaseResponseBean.getData());
                } else {
                    mRootView.onLoadDataFailed(messageSwitchBeanBaseResponseBean.getCode());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
    }
}
