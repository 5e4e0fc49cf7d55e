/*
 * Turns create, re-create and edit requests for an interest group into model calls and routes each
 * outcome to the view's success or failure callbacks. Each method hands commonObserver, from
 * BaseActionPresenter, the model's request, a callback that shows the loading indicator, one that
 * hides it, and a ModelSubscriber that picks the view callback. Create and re-create share the
 * same view callbacks, so the view cannot tell them apart from the callback alone.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.InterestGroupsBuildContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.InterestGroups;

import javax.inject.Inject;

import okhttp3.MultipartBody;

@ActivityScope
public class InterestGroupsBuildPresenter extends BaseActionPresenter<InterestGroupsBuildContract.Model,InterestGroupsBuildContract.View>{

    @Inject
    public InterestGroupsBuildPresenter(InterestGroupsBuildContract.Model model, InterestGroupsBuildContract.View rootView) {
        super(model, rootView);
    }

    public void createInterestGroups(MultipartBody.Part part, String brief, String groupName, String groupNickName) {
        commonObserver(mModel.createInterestGroups(part,  brief, groupName, groupNickName),
                (v) -> mRootView.showLoading(), () -> mRootView.hideLoading(), new ModelSubscriber<InterestGroups>() {
                    @Override
                    public void onSuccess(InterestGroups interestGroups) {
                        // A successful reply with no group body still counts as a failure,
                        // reported with the fixed code "999", so this path always ends in exactly
                        // one view callback.
                        if (interestGroups != null) {
                            mRootView.createInterestGroupsSuccess(interestGroups);
                        } else {
                            mRootView.createInterestGroupsFailed("999");
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        mRootView.createInterestGroupsFailed(code);
                    }
                });
    }
    public void reCreateInterestGroups(MultipartBody.Part part, String brief, String groupName, String groupNickName,int isType) {
        // Same flow as createInterestGroups; isType is only forwarded to the model, and a null
        // result is again turned into code "999".
        commonObserver(mModel.reCreateInterestGroups(part,  brief, groupName, groupNickName,isType),
                (v) -> mRootView.showLoading(), () -> mRootView.hideLoading(), new ModelSubscriber<InterestGroups>() {
                    @Override
                    public void onSuccess(InterestGroups interestGroups) {
                        if (interestGroups != null) {
                            mRootView.createInterestGroupsSuccess(interestGroups);
                        } else {
                            mRootView.createInterestGroupsFailed("999");
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        mRootView.createInterestGroupsFailed(code);
                    }
                });
    }


    public void editorInterestGroups(MultipartBody.Part part, InterestGroups mCircleInfo) {
        // Only the brief, name and nickname are read from mCircleInfo, and it must not be null,
        // since its getters run before any request is made.
        commonObserver(mModel.editorInterestGroups(part,  mCircleInfo.getBrief(), mCircleInfo.getGroupName()
                , mCircleInfo.getGroupNickname()),
                (v) -> mRootView.showLoading(), () -> mRootView.hideLoading(), new ModelSubscriber<InterestGroups>() {
                    @Override
                    public void onSuccess(InterestGroups interestGroups) {
                        // The returned group is ignored; the view receives the same mCircleInfo it
                        // passed in, so it shows the locally edited values.
                        mRootView.editorInterestGroupsSuccess(mCircleInfo);
                    }

                    @Override
                    public void onFailure(String code) {
                        mRootView.editorInterestGroupsFailed(code);
                    }
                });
    }
}
