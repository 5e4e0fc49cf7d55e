/*
 * Sends a changed account location from the city screen to the model and reports the result back
 * to the view. A loading indicator is shown while the request runs. The model and view arrive
 * through the injected constructor, and the base presenter keeps them as mModel and mRootView.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.LocationCityContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.UserInfoDetail;

import javax.inject.Inject;

/**
 * LocationCity Presenter，用于处理逻辑事件
 *
 */
@ActivityScope
public class LocationCityPresenter extends BaseActionPresenter<LocationCityContract.Model, LocationCityContract.View> {
    @Inject
    public LocationCityPresenter(LocationCityContract.Model model, LocationCityContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 修改账号资料地址
     *
     * @param location
     */
    public void modifyAccountLocation(String location) {
        // The location string goes to the model unchanged, with no check for null or empty. The
        // show-loading callback ignores the disposable it receives, and the hide-loading callback
        // is passed separately.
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
