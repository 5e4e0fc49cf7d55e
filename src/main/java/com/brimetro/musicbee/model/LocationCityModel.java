/*
 * Saves the user's chosen city as the account location by resending the whole cached profile to
 * the profile-update endpoint with only the location replaced. The profile comes from Session. The
 * request goes through BuildAPI's CommonService, not through the repository manager the model was
 * built with. onDestroy drops the held references.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.contract.LocationCityContract;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LocationCityModel extends BaseModel implements LocationCityContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LocationCityModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Every other profile field is copied from the cached UserInfoDetail so the update does not
     * blank it out. When getAccountExtend() is null, the numeric extended fields fall back to 0
     * and the string ones to "". Session must return a user here, because info itself is
     * dereferenced without a null check. The avatar is sent as getBase64HeaderUrl().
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
