/*
 * Fragment-scoped data layer for a group search screen. It loads recommended interest groups page
 * by page and joins a group, both through CircleService from the repository manager. Gson and
 * Application are kept only so that onDestroy can clear them.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.contract.SearchGroupsLocalContract;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SearchGroupsLocalModel extends BaseModel implements SearchGroupsLocalContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SearchGroupsLocalModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    /**
     * Forwards params, currentPage and userId unchanged. currentPage is a boxed Integer and
     * reaches the service call as given.
     */
    @Override
    public Observable<BaseResponseBean<List<InterestGroups>>> obtainRecommendGroup(String params, Integer currentPage, String userId) {
        return mRepositoryManager.obtainRetrofitService(CircleService.class)
                .getRecommendGroupInfo(params, currentPage, userId);
    }

    /**
     * Joining a group returns an AccountInfo payload, the same response type the follow calls in
     * this package return.
     */
    @Override
    public Observable<BaseResponseBean<AccountInfo>> joinInterestGroups(String groupId) {
        return mRepositoryManager.obtainRetrofitService(CircleService.class)
                .joinInterestGroups(groupId);
    }

    /**
     * Clears the stored references after the base cleanup has run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
