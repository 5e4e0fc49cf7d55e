/*
 * Loads a paged list of forwards for one picture and lets the user follow the author of a forward,
 * passing each outcome back to the view. Both requests go through the base presenter's
 * commonObserver, which takes the model's stream, a subscribe hook that shows a loading indicator,
 * a finish hook that hides it, and a subscriber that turns the result into a view callback. Every
 * list outcome also carries whether startAccount was empty, so the view can tell a request without
 * a start account from a follow-up request.
 */
package com.brimetro.musicbee.presenter;

import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.TransmitListContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.Transmit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class TransmitListPresenter extends BaseActionPresenter<TransmitListContract.Model, TransmitListContract.View> {

    /**
     * Used by the list request's ErrorHandleSubscriber. It is set in the constructor and cleared
     * in onDestroy, so a list request started after destroy would build its subscriber with a null
     * handler.
     */
    private RxErrorHandler mErrorHandler;

    @Inject
    public TransmitListPresenter(TransmitListContract.Model model, TransmitListContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * 获取转发列表
     *
     * @param pid
     * @param sortType
     * @param startAccount
     * @param pageSize
     */
    public void obtainPictureTransmitList(String pid, String sortType, String startAccount, Integer pageSize) {
        // The showLoading and hideLoading hooks bracket the request. Success or failure is
        // reported only through the subscriber below.
        commonObserver(mModel.obtainPictureTransmitList(pid, sortType, startAccount, pageSize),
                disposable -> mRootView.showLoading(),
                () -> mRootView.hideLoading(),
                new ErrorHandleSubscriber<BaseResponseBean<BasePageListBean<Transmit>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Network and stream errors are passed to the view as code "1000" after
                        // the error handler has run. A server-side failure instead passes the
                        // server's own code (see onNext).
                        mRootView.obtainPictureTransmitListFailed("1000", TextUtils.isEmpty(startAccount));
                    }

                    @Override
                    public void onNext(BaseResponseBean<BasePageListBean<Transmit>> bean) {
                        if (bean.isSuccess()) {
                            // Only the inner list of the page bean is handed on. Passing
                            // startAccount as null or "" gives true, and any other value gives
                            // false.
                            mRootView.obtainPictureTransmitListSuccess(bean.getData().getList(), TextUtils.isEmpty(startAccount));
                        } else {
                            mRootView.obtainPictureTransmitListFailed(bean.getCode(), TextUtils.isEmpty(startAccount));
                        }
                    }
                });
    }

    /**
     * @param data 用户关注
     */
    public void followUser(Transmit data, int position) {
        // Both analytics events are logged before the request is made, so they are recorded even
        // if the follow call fails.
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "Action", "1");
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "Other");
        // Only the forward's blog value is sent to the model. The follow request uses its own
        // follow-loading hooks, separate from the list's loading indicator.
        commonObserver(mModel.followUser(data.getBlog()),
                disposable -> mRootView.showFollowLoading(),
                () -> mRootView.hideFollowLoading(),
                new ModelSubscriber<AccountInfo>() {
                    @Override
                    public void onFailure(String message) {
                        mRootView.followUserFailed(message);
                    }

                    @Override
                    public void onSuccess(AccountInfo data2) {
                        // The returned AccountInfo is ignored. The view receives the original
                        // forward and its adapter position, so it can update that row.
                        mRootView.followUserSuccess(data, position);
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The error handler reference is dropped after the base cleanup.
        this.mErrorHandler = null;
    }
}
