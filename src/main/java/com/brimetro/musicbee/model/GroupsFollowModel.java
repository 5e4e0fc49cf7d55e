/*
 * Supplies the followed-groups fragment's data: recommended groups, posts from followed groups and
 * joining a group. Each method gets CircleService from the repository manager inherited from
 * PostActionBaseModel and returns the Observable for the caller to subscribe to. No state is kept
 * in this class.
 */
package com.brimetro.musicbee.model;

import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.brimetro.musicbee.contract.GroupsFollowContract;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.GroupOrder;
import com.brimetro.musicbee.model.bean.GroupPostResp;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class GroupsFollowModel extends PostActionBaseModel implements GroupsFollowContract.Model {
    @Inject
    public GroupsFollowModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponseBean<List<InterestGroups>>> getRecommendGroupList(String sort) {

        // The page size 12 and the mode "loop" are fixed; only the sort comes from the caller.
        return mRepositoryManager.obtainRetrofitService(CircleService.class).getRecommendGroupInfo(sort,12,"loop");
    }

    @Override
    public Observable<BaseResponseBean<GroupPostResp>> getGroupPostInfo(String accountId,String cursor,String sort) {
        // The order sent is "time" when GroupOrder reports time ordering and "hot" otherwise. It
        // is read on each call, so changing it affects the next request.
        String orderType = "time";
        if(GroupOrder.newInstance().isOrderTypeByTime()){
            orderType = "time";
        }else{
            orderType = "hot";
        }
        // A fixed page size of 12 is passed first, followed by the account, the computed order,
        // the paging cursor and the sort.
        return mRepositoryManager.obtainRetrofitService(CircleService.class).getFollowGroupPostList(12,accountId,orderType,cursor,sort);
    }

    @Override
    public Observable<BaseResponseBean<AccountInfo>> joinGroup(String groupId) {
        return mRepositoryManager.obtainRetrofitService(CircleService.class).joinInterestGroups(groupId);
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base teardown, since this model holds no fields of its own.
        super.onDestroy();
    }
}
