/*
 * Fragment-scoped data layer for a search result screen. It loads recommended users and
 * recommended tags page by page through CircleService, and follows a user through HomeService. All
 * services come from the repository manager. The list results arrive wrapped in
 * BaseResponseListBean rather than BaseResponseBean. Gson and Application are held only until
 * onDestroy clears them.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.contract.SearchLocalResultContract;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.BaseResponseListBean;
import com.brimetro.musicbee.model.bean.UserInfo;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class SearchLocalResultModel extends BaseModel implements SearchLocalResultContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SearchLocalResultModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * Takes the same params and currentPage pair as obtainRecommendTag. Only the element type
     * differs: UserInfo here, String there.
     */
    @Override
    public Observable<BaseResponseListBean<UserInfo>> obtainRecommendUser(String params, Integer currentPage) {
        return mRepositoryManager.obtainRetrofitService(CircleService.class)
                .obtainRecommendUser(params, currentPage);
    }

    @Override
    public Observable<BaseResponseListBean<String>> obtainRecommendTag(String params, Integer currentPage) {
        return mRepositoryManager.obtainRetrofitService(CircleService.class)
                .obtainRecommendTag(params, currentPage);
    }

    /**
     * Unlike the follow call in RecommendWBFriendModel, this one logs no analytics event before
     * returning the request.
     */
    @Override
    public Observable<BaseResponseBean<AccountInfo>> followUser(String followedAccountId) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .followUser(followedAccountId);
    }


    /**
     * Runs the parent cleanup, then releases the Gson and Application references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
