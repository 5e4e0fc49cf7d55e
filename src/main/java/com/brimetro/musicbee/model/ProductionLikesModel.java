/*
 * Data layer for a likes list screen. It fetches paged like-list data and follows a user through
 * HomeService, which it gets from the repository manager that BaseModel holds. The Gson and
 * Application it receives are only stored here and are released in onDestroy.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.contract.ProductionLikesContract;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.WorksEarnPageInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class ProductionLikesModel extends BaseModel
        implements ProductionLikesContract.Model {

    private Gson mGson;
    private Application mApplication;
    @Inject
    public ProductionLikesModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * Each call asks the repository manager for the HomeService Retrofit service and returns its
     * Observable without subscribing to it. The page size is fixed at 12, and a fixed 1 is passed
     * as the last argument, so callers only control params, userId and startNum.
     */
    @Override
    public Observable<BaseResponseBean<WorksEarnPageInfo>> obtainProducteLikes(String params,String userId, String startNum) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .getLikeListInfo(params, userId, 12, startNum,1);
    }

    @Override
    public Observable<BaseResponseBean<AccountInfo>> followUser(String followedAccountId) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .followUser(followedAccountId);
    }

    /**
     * Runs the base cleanup first and then drops this model's own references to the Gson and
     * Application instances.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
