/*
 * Saves the chosen province as the account location by resending the whole cached profile through
 * BuildAPI's CommonService with only the location replaced. The profile comes from Session at call
 * time rather than from a field, so the latest cached values are sent. onDestroy releases the Gson
 * and Application references.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.contract.LocationProvinceContract;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class LocationProvinceModel extends BaseModel implements LocationProvinceContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LocationProvinceModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Copies each other profile field from the cached UserInfoDetail so the update keeps it
     * intact. A null getAccountExtend() makes the numeric extended fields 0 and the string ones
     * "". The avatar and background are sent as their Base64 getters return them. info is not
     * null-checked, so Session must already have a user.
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
     * Runs the base cleanup, then drops the Gson and Application references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
