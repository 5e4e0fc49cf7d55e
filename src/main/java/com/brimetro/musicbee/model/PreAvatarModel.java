/*
 * Changes the account avatar by resending the whole cached profile with only the avatar URL
 * replaced. The profile is read from Session at call time, and the request goes through the
 * CommonService from the injected repository manager. The Gson and Application references it holds
 * are dropped in onDestroy.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.contract.PreAvatarContract;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class PreAvatarModel extends BaseModel implements PreAvatarContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public PreAvatarModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * avatarUrl takes the place of the Base64 header value, and location comes from the cached
     * profile. Every other field is copied so the update does not clear it. If getAccountExtend()
     * is null, birthday and the email and phone flags become 0, and the extended phone, details
     * and background become "". Session must return a user, because info is used without a null
     * check.
     */
    @Override
    public Observable<BaseResponseBean<UserInfoDetail>> modifyAccountAvatar(String avatarUrl) {
        UserInfoDetail info = Session.tryToGetUserInfo();
        return mRepositoryManager
                .obtainRetrofitService(CommonService.class)
                .modifyAccountAvatar(avatarUrl,
                        info.getAccountExtend() == null ? 0 : info.getAccountExtend().getBirthday(),
                        info.getBrief(),
                        info.getEmail(),
                        info.getGender(),
                        info.getAccountExtend() == null ? 0 : info.getAccountExtend().getIsEmail(),
                        info.getAccountExtend() == null ? 0 : info.getAccountExtend().getIsPhone(),
                        info.getLocation(),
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
