/*
 * Data layer for a list of a post's transmits. It pages through them and follows a user, both via
 * HomeService from the repository manager. Gson and Application are kept only to be cleared when
 * onDestroy runs after the parent cleanup.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.contract.TransmitListContract;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.Transmit;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class TransmitListModel extends BaseModel
        implements TransmitListContract.Model {


    private Gson mGson;
    private Application mApplication;

    @Inject
    public TransmitListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * postId, accountId, startNum and pageSize go to the service unchanged. pageSize is a boxed
     * Integer, so the caller sets the page length, unlike the fixed 12 in ProductionLikesModel.
     */
    @Override
    public Observable<BaseResponseBean<BasePageListBean<Transmit>>> obtainPictureTransmitList(String postId, String accountId, String startNum, Integer pageSize) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .obtainPictureTransmitList(postId,accountId,startNum,pageSize);
    }

    /**
     * Uses the same HomeService follow call as the other models here, with no extra step before
     * returning it.
     */
    @Override
    public Observable<BaseResponseBean<AccountInfo>> followUser(String followedAccountId) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .followUser(followedAccountId);
    }

    /**
     * Runs the base cleanup first, then drops the references to Gson and Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
