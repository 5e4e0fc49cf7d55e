/*
 * Model side of the group ranking screen: each method gets the CircleService Retrofit interface
 * from the injected repository manager and returns its request as an RxJava Observable.
 * Subscribing to that Observable and choosing its threads are left to the caller.
 */
package com.brimetro.musicbee.model;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.contract.GroupRankContract;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.BaseResponseListBean;
import com.brimetro.musicbee.model.bean.GroupRank;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class GroupRankModel extends BaseModel implements GroupRankContract.Model {

    @Inject
    public GroupRankModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseListBean<GroupRank>> getGroupRank(String groupName) {
        // Requests the ranking for the named group and passes 20 as the second argument on every
        // call.
        return mRepositoryManager.obtainRetrofitService(CircleService.class).groupRank(groupName, 20);
    }

    @Override
    public Observable<BaseResponseBean<AccountInfo>> addGroup(String groupName) {
        // Sends the group name to joinInterestGroups and parses the response body as an
        // AccountInfo.
        return mRepositoryManager.obtainRetrofitService(CircleService.class).joinInterestGroups(groupName);
    }
}
