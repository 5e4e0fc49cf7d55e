/*
 * Saves an edited account location from the country screen through the model and passes the
 * outcome to the view. The view shows loading when the request starts and has a separate callback
 * to hide it. The constructor hands the injected model and view to the base presenter, which
 * exposes them as mModel and mRootView.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.LocationCountryContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.UserInfoDetail;

import javax.inject.Inject;

/**
 * LocationCountry Presenter，用于处理逻辑事件
 *
 */
@ActivityScope
public class LocationCountryPresenter extends BaseActionPresenter<LocationCountryContract.Model, LocationCountryContract.View> {
    @Inject
    public LocationCountryPresenter(LocationCountryContract.Model model, LocationCountryContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 修改账号资料地址
     *
     * @param location
     */
    public void modifyAccountLocation(String location) {
        // The location is forwarded exactly as given. On success the updated UserInfoDetail goes
        // to the view; on failure only the message string from ModelSubscriber reaches it.
        commonObserver(mModel.modifyAccountLocation(location), disposable -> mRootView.showLoading(), () ->
                        mRootView.hideLoading(),
                new ModelSubscriber<UserInfoDetail>() {
                    @Override
                    public void onSuccess(UserInfoDetail userInfoDetail) {
                        mRootView.modifyAccountLocationSuccess(userInfoDetail);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mRootView.modifyAccountLocationFailed(msg);
                    }
                });
    }
}
