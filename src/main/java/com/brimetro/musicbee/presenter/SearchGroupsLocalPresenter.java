/*
 * Loads recommended interest groups and joins a chosen group, reporting results to the fragment's
 * view. Recommendation uses the shared ModelSubscriber flow, while joining uses an
 * ErrorHandleSubscriber built on the injected RxErrorHandler, which is cleared in onDestroy.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.FragmentScope;
import com.brimetro.musicbee.contract.SearchGroupsLocalContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.annotations.NonNull;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class SearchGroupsLocalPresenter extends BaseActionPresenter<SearchGroupsLocalContract.Model, SearchGroupsLocalContract.View> {

    private RxErrorHandler mErrorHandler;

    @Inject
    public SearchGroupsLocalPresenter(SearchGroupsLocalContract.Model model, SearchGroupsLocalContract.View rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    public void obtainRecommendGroup(String interestName) {
        // The model call gets the fixed arguments 3 and "loop"; only interestName varies. While
        // the request runs, the view's change control is disabled and later re-enabled through the
        // two callbacks, instead of a loading indicator being shown.
        commonObserver(mModel.obtainRecommendGroup(interestName,3,"loop"),
                (disposable) -> mRootView.disableChange(), () -> mRootView.ableChange(), new ModelSubscriber<List<InterestGroups>>() {
                    @Override
                    public void onSuccess(List<InterestGroups> interestGroups) {
                        mRootView.loadRecommendSuccess(interestGroups);
                    }

                    @Override
                    public void onFailure(String code) {
                        mRootView.loadRecommendFalied(code);
                    }
                });
    }

    public void joinInterestGroups(InterestGroups data, int position) {
        commonObserver(mModel.joinInterestGroups(data.getGroupName()),
                (v1) -> mRootView.showLoading(), () -> mRootView.hideLoading(), new ErrorHandleSubscriber<BaseResponseBean<AccountInfo>>(mErrorHandler) {

                    // super.onError lets RxErrorHandler handle the throwable first; the view then
                    // gets an empty error code, because a thrown error carries no response code.
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        mRootView.joinInterestGroupsFailed("");
                    }

                    @Override
                    public void onNext(BaseResponseBean<AccountInfo> response) {
                        // A join succeeds only when the flag is set and data is non-null; for
                        // example, a success flag with null data still goes to
                        // joinInterestGroupsFailed with the response code. The passed data and
                        // position are echoed back so the view knows which item was joined.
                        if (response.isSuccess() && response.getData() != null) {
                            mRootView.joinInterestGroupsSuccess(data, position);
                        } else {
                            mRootView.joinInterestGroupsFailed(response.getCode());
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the handler reference after the base teardown has run.
        this.mErrorHandler = null;
    }
}
