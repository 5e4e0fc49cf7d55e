/*
 * Saves the chosen country as the account location by resending the full cached profile to the
 * profile-update endpoint with only the location changed. The user data comes from Session, and
 * the call uses BuildAPI's CommonService instead of the injected repository manager. onDestroy
 * releases the stored references.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.contract.LocationCountryContract;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LocationCountryModel extends BaseModel implements LocationCountryContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LocationCountryModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * All fields except location are taken from the cached UserInfoDetail so nothing else is
     * overwritten. If getAccountExtend() is null, the birthday and contact flags fall back to 0
     * and the extended phone, details and background to "". Session must already hold a user,
     * since info is used without a null check.
     */
    @Override
    public Observable<BaseResponseBean<UserInfoDetail>> modifyAccountLocation(String location) {
        UserInfoDetail info = Session.tryToGetUserInfo();
        return BuildAPI
                .INSTANCE
                .buildAPISevers5(CommonService.class)
                .modifyAccountLocation(info.getBase64HeaderUrl(),
                        info.getAccountExtend() == null ? 0 : info.getAccountExtend().getBirthday(),
                        info.getBrief(),
                        info.getEmail(),
                        info.getGender(),
                        info.getAccountExtend() == null ? 0 : info.getAccountExtend().getIsEmail(),
                        info.getAccountExtend() == null ? 0 : info.getAccountExtend().getIsPhone(),
                        location,
                        info.getMusicLabelId(),
                        info.getNickname(),
                        info.getPhone(),
                        info.getAccountExtend() == null ? "" : info.getAccountExtend().getPhone(),
                        info.getAccountExtend() == null ? "" : info.getAccountExtend().getUserDetailed(),
                        info.getUserLabelId(),
                        info.getAccountExtend()==null?"":info.getAccountExtend().getBase64BackgroundUrl());
    }

    /**
     * Runs the base cleanup, then clears the Gson and Application references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
