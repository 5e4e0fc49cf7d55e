/*
 * Fetches recommended users and tags for a search keyword and follows a user, sending each outcome
 * to the fragment's view. Each request goes through commonObserver with an ErrorHandleSubscriber
 * backed by the injected RxErrorHandler. A thrown error is first passed to that handler via
 * super.onError and then reported to the view with the fixed code "1000". A response that is not a
 * success, or that has null data, is reported with its own code.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.SearchLocalResultContract;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.BaseResponseListBean;
import com.brimetro.musicbee.model.bean.UserInfo;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class SearchLocalResultPresenter extends BaseActionPresenter<SearchLocalResultContract.Model, SearchLocalResultContract.View> {
    private RxErrorHandler mErrorHandler;

    @Inject
    public SearchLocalResultPresenter(SearchLocalResultContract.Model model, SearchLocalResultContract.View rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
    }

    /**
     * 推荐用户
     *
     */
    public void obtainRecommendUser(String keywords, Integer limit) {
        // Both recommendation loads disable the view's change control while they run and share one
        // failure callback, loadRecommendFalied, so a failure does not say whether users or tags
        // were being loaded.
        commonObserver(mModel.obtainRecommendUser(keywords, limit),
                (disposable) -> mRootView.disableChange(), () -> mRootView.ableChange(), new ErrorHandleSubscriber<BaseResponseListBean<UserInfo>>(mErrorHandler) {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.loadRecommendFalied("1000");
                    }

                    @Override
                    public void onNext(BaseResponseListBean<UserInfo> response) {
                        // Example: isSuccess true with null data still fails, and the view gets
                        // the server's code rather than "1000".
                        if (response.isSuccess() && response.getData() != null) {
                            mRootView.loadRecommendUserSuccess(response.getData());
                        } else {
                            mRootView.loadRecommendFalied(response.getCode());
                        }
                    }
                });
    }

    /**
     * 推荐标签
     *
     */
    public void obtainRecommendTag(String keywords, Integer limit) {
        // Same pattern as obtainRecommendUser, but the list holds plain tag strings and success
        // goes to loadRecommendTagSuccess.
        commonObserver(mModel.obtainRecommendTag(keywords, limit),
                (disposable) -> mRootView.disableChange(), () -> mRootView.ableChange(), new ErrorHandleSubscriber<BaseResponseListBean<String>>(mErrorHandler) {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.loadRecommendFalied("1000");
                    }

                    @Override
                    public void onNext(BaseResponseListBean<String> response) {
                        if (response.isSuccess() && response.getData() != null) {
                            mRootView.loadRecommendTagSuccess(response.getData());
                        } else {
                            mRootView.loadRecommendFalied(response.getCode());
                        }
                    }
                });
    }

    /**
     * 关注用户
     *
     */
    public void followUser(UserInfo detail, int position) {
        // Two FocusAdd_User events are logged before the request starts, one for the action and
        // one for the Search source, so they are recorded even if the follow later fails.
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User"
                , "Action", "1");
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User"
                , "From", "Search");
        // The user is followed by name only; the original detail and position go back to the view
        // on success so it knows which entry changed.
        commonObserver(mModel.followUser(detail.getName()),
                (disposable) -> mRootView.showLoading(), () -> mRootView.hideLoading(), new ErrorHandleSubscriber<BaseResponseBean<AccountInfo>>(mErrorHandler) {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.followUserFailed("1000");
                    }

                    @Override
                    public void onNext(BaseResponseBean<AccountInfo> response) {
                        if (response.getData() != null && response.isSuccess()) {
                            mRootView.followUserSuccess(detail, position);
                        } else {
                            mRootView.followUserFailed(response.getCode());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler after the base class has done its teardown.
        this.mErrorHandler = null;
    }
}
