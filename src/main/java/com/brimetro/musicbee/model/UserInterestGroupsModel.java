/*
 * Supplies the interest-group data calls for one activity. Each method looks up the CircleService
 * Retrofit proxy through the repository manager passed in at construction. It then returns that
 * service's Observable unchanged, so subscribing, threading and error handling stay with the
 * caller.
 */
package com.brimetro.musicbee.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.contract.UserInterestGroupsContract;
import com.brimetro.musicbee.model.api.NullModel;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class UserInterestGroupsModel extends BaseModel implements
        UserInterestGroupsContract.Model {
    @Inject
    public UserInterestGroupsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseBean<BasePageListBean<InterestGroups>>> getMyUserGroups(String userId, String name, Integer type, int pageNum) {
        // The service proxy is fetched on each call rather than kept in a field, and the boxed
        // type lets a null pass straight through to the service.
        return mRepositoryManager.obtainRetrofitService(CircleService.class)
                .obtainUserInterestGroups(userId, name, type, pageNum);
    }

    @Override
    public Observable<BaseResponseBean<NullModel<String>>> deleteGroupByName(String name, int type) {
        return mRepositoryManager.obtainRetrofitService(CircleService.class)
                .deleteGroupByName(name, type);
    }

    @Override
    public Observable<BaseResponseBean<BasePageListBean<InterestGroups>>> searchGroups(String keyword, int pageSize, int pageNum, int type) {
        // The service takes pageSize before pageNum, the same order in which this method receives
        // them.
        return mRepositoryManager.obtainRetrofitService(CircleService.class)
                .searchUserInterestGroups(keyword, pageSize, pageNum, type);
    }
}
