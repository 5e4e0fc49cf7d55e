/*
 * Presenter for the home follow feed, built on PostActionBasePresenter's post actions. It loads
 * the followed users' content page by page, loads two kinds of recommended users, and follows or
 * unfollows a user. Every request goes through the inherited commonObserver, given the source, a
 * subscribe hook, a finally action and a subscriber. Results come either through ModelSubscriber's
 * onSuccess/onFailure split or through ErrorHandleSubscriber, whose onNext checks isSuccess and
 * non-null data itself. Two inherited post actions also log an analytics event.
 */
package com.brimetro.musicbee.presenter;

import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.HomeFollowContract;
import com.brimetro.musicbee.model.MentionUserModel;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseListBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.RecommendSimpleUser;
import com.brimetro.musicbee.model.bean.UserInfo;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class HomeFollowPresenter extends PostActionBasePresenter<HomeFollowContract.Model, HomeFollowContract.View> {
    /**
     * Passed to every ErrorHandleSubscriber built below and set to null in onDestroy, so a
     * subscriber built after destruction would receive null.
     */
    private RxErrorHandler mErrorHandler;

    @Inject
    public HomeFollowPresenter(HomeFollowContract.Model model, HomeFollowContract.View rootView,
                               RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * The loader shows only when isRefresh is true, and the finally action does nothing; isRefresh
     * goes back to the view with either outcome.
     */
    public void obtainUserFollow(long account, int page, boolean isRefresh, String token) {
        commonObserver(mModel.obtainUserFollow(account, page, token),
                disposable -> {
                    //显示进度条
                    if (isRefresh) {
                        mRootView.showLoading();
                    }
                }, () -> {

                }, new ModelSubscriber<BasePageListBean<JsonElement>>() {
                    @Override
                    public void onSuccess(BasePageListBean<JsonElement> resultBean) {
                        mRootView.obtainUserFollowSuccess(resultBean, isRefresh);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        mRootView.obtainUserFollowFailed(errorMessage, isRefresh);
                    }
                });
    }

    public void obtainRecommendUserFollow(int page, boolean isRefresh) {
        commonObserver(mModel.obtainThreeRecommendUser(page), disposable -> {
            //显示进度条
            if (isRefresh) {
                mRootView.showLoading();
            }
        }, () -> {

        }, new ErrorHandleSubscriber<BaseResponseListBean<RecommendSimpleUser>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A thrown error reaches the error handler first and then reports the fixed code
                // "1000"; a response that arrives but fails isSuccess or has null data reports its
                // own getCode().
                mRootView.loadRecommendSimpleUserFalied("1000");
            }

            @Override
            public void onNext(BaseResponseListBean<RecommendSimpleUser> recommendSimpleUserBaseResponseListBean) {
                if (recommendSimpleUserBaseResponseListBean.isSuccess() && recommendSimpleUserBaseResponseListBean.getData() != null) {
                    mRootView.loadRecommendSimpleUserSuccess(recommendSimpleUserBaseResponseListBean.getData());
                } else {
                    mRootView.loadRecommendSimpleUserFalied(recommendSimpleUserBaseResponseListBean.getCode());
                }
            }
        });
    }

    public void followUser(UserInfo userInfo, int position, boolean isCancel) {
        // A dialog loader covers the request from subscribe until the finally action hides it.
        commonObserver(mModel.follow(userInfo.getName(), isCancel), disposable -> mRootView.onShowDialogLoading(), () -> mRootView.onHideDialogLoading(), new ModelSubscriber<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo response) {
                // Only when isCancel is false is the returned AccountInfo passed to a new
                // MentionUserModel's handleUnFollow.
                if(!isCancel){
                    new MentionUserModel().handleUnFollow(response);
                }
                // Both outcomes use the one callback onFollowUserDone, so a null error message is
                // what marks success.
                mRootView.onFollowUserDone(userInfo, position, isCancel, null);
            }

            @Override
            public void onFailure(String errorMessage) {
                mRootView.onFollowUserDone(userInfo, position, isCancel, errorMessage);
            }
        });
    }

    public void obtainRecommendUser(String keyword, Integer page) {
        // Unlike the follow feed, this shows the loader on every call, whatever the page, and page
        // may be null since it is an Integer passed straight to the model.
        commonObserver(mModel.obtainRecommendUser(keyword, page), disposable -> mRootView.showLoading(), () -> {

        }, new ErrorHandleSubscriber<BaseResponseListBean<UserInfo>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                mRootView.loadRecommendFalied("1000");
            }

            @Override
            public void onNext(BaseResponseListBean<UserInfo> recommendSimpleUserBaseResponseListBean) {
                if (recommendSimpleUserBaseResponseListBean.isSuccess() && recommendSimpleUserBaseResponseListBean.getData() != null) {
                    mRootView.loadRecommendUserSuccess(recommendSimpleUserBaseResponseListBean.getData());
                } else {
                    mRootView.loadRecommendFalied(recommendSimpleUserBaseResponseListBean.getCode());
                }
            }
        });
    }

    @Override
    public void setGroupMark(DiscoverHotspot discoverHotspot, int position, boolean isGroup, FragmentActivity activity) {
        super.setGroupMark(discoverHotspot, position, isGroup, activity);

        // The base action runs first; the event is logged after it returns.
        AnalyticsUtils.getInstance().logEvent("CirclePost_Action",
                "Type", "focus_Choice");
    }

    @Override
    public void shieldPost(DiscoverHotspot akkord, int position, FragmentActivity activity) {
        super.shieldPost(akkord, position, activity);

        // Same event name as setGroupMark, told apart by the Type value focus_Delete.
        AnalyticsUtils.getInstance().logEvent("CirclePost_Action",
                "Type", "focus_Delete");
    }
}
