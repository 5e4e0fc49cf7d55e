/*
 * Sends a new avatar reference to the model and reports the updated user detail, or a failure, to
 * the view, with showLoading and hideLoading passed to commonObserver around the request.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.PreAvatarContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class PreAvatarPresenter extends BaseActionPresenter<PreAvatarContract.Model, PreAvatarContract.View> {

    @Inject
    public PreAvatarPresenter(PreAvatarContract.Model model, PreAvatarContract.View rootView) {
        super(model, rootView);
    }

    public void modifyAccountAvatar(String codeUrl) {
        Observable<BaseResponseBean<UserInfoDetail>> observable = mModel.modifyAccountAvatar(codeUrl);
        commonObserver(observable, disposable -> mRootView.showLoading(), () -> mRootView.hideLoading(), new ModelSubscriber<UserInfoDetail>() {
            @Override
            public void onSuccess(UserInfoDetail t) {
                // A success without a body is still reported as a failure, using the fixed code
                // "1000" instead of a server message.
                if (t != null) {
                    mRootView.modifyAvatarSuccess(t);
                } else {
                    mRootView.modifyAvatarFailed("1000");
                }
            }

            @Override
            public void onFailure(String message) {
                mRootView.modifyAvatarFailed(message);
            }
        });
    }
}
