/*
 * Loads the accounts that liked a work and lets the user follow one of them. Both requests go
 * through commonObserver. The like list is bracketed by the view's general loading callbacks, and
 * the follow by separate follow-loading callbacks.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.ProductionLikesContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.LikesDetail;
import com.brimetro.musicbee.model.bean.WorksEarnPageInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ProductionLikesPresenter extends BaseActionPresenter<ProductionLikesContract.Model, ProductionLikesContract.View> {

    @Inject
    public ProductionLikesPresenter(ProductionLikesContract.Model model, ProductionLikesContract.View rootView) {
        super(model, rootView);
    }

    public void obtainProducteLikes(String workId, String author, String permlink) {
        Observable<BaseResponseBean<WorksEarnPageInfo>> observable = mModel.obtainProducteLikes(workId, author, permlink);
        commonObserver(observable, disposable -> mRootView.showLoading(), () -> mRootView.hideLoading(), new ModelSubscriber<WorksEarnPageInfo>() {
            @Override
            public void onSuccess(WorksEarnPageInfo t) {
                // Only the list part of the page info reaches the view; the other fields of
                // WorksEarnPageInfo are not passed on.
                mRootView.obtainProducteLikesSuccess(t.getList());
            }

            @Override
            public void onFailure(String message) {
                mRootView.obtainProducteLikesFailed(message);
            }
        });
    }

    public void followUser(LikesDetail data,int postion) {
        // Both analytics events are logged before the request is made, so they are recorded even
        // if the follow fails.
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User","Action","1");
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User","From","Other");
        // Follows the liker named by the item's voter field. On success the view gets back the
        // original item and position rather than the returned AccountInfo, which is ignored.
        Observable<BaseResponseBean<AccountInfo>> observable = mModel.followUser(data.getVoter());
        commonObserver(observable, disposable -> mRootView.showFollowLoading(), () -> mRootView.hideFollowLoading(), new ModelSubscriber<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo t) {
                mRootView.followUserSuccess(data,postion);
            }

            @Override
            public void onFailure(String message) {
                mRootView.followUserFailed(message);
            }
        });
    }
}
