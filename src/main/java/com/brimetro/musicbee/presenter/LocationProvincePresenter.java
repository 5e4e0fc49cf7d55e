/*
 * Submits a changed account location from the province screen to the model and routes the reply to
 * the view. Loading is shown while the call is pending. The base presenter stores the injected
 * model and view as mModel and mRootView, which modifyAccountLocation uses.
 */
package com.brimetro.musicbee.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.brimetro.musicbee.contract.LocationProvinceContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.UserInfoDetail;

import javax.inject.Inject;

/**
 * LocationProvince Presenter，用于处理逻辑事件
 *
 */
@ActivityScope
public class LocationProvincePresenter extends BaseActionPresenter<LocationProvinceContract.Model, LocationProvinceContract.View> {
    @Inject
    public LocationProvincePresenter(LocationProvinceContract.Model model, LocationProvinceContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 修改账号资料地址
     *
     * @param location
     */
    public void modifyAccountLocation(String location) {
        // No validation happens here, so a null or empty location is passed straight to the model.
        // A success delivers the returned UserInfoDetail to the view, and a failure delivers only
        // the error message.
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
