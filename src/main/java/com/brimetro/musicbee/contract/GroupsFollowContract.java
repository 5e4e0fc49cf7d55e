/*
 * Declares the followed-groups screen contract: fetch group posts with a cursor, fetch recommended
 * groups, and join a group. The post actions come from the shared contract that both halves
 * extend.
 */
package com.brimetro.musicbee.contract;

import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.GroupPostResp;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 创作群关注界面接口
 * </pre>
 */
public interface GroupsFollowContract {

    interface Model extends PostActionContract.Model {

        /**
         * Takes a user id, a group name and lastConverId. The view splits the results between
         * getFirstGroupsPost and loadMoreGroupsSuccess.
         */
        Observable<BaseResponseBean<GroupPostResp>> getGroupPostInfo(String userID, String groupName_en, String lastConverId);

        Observable<BaseResponseBean<List<InterestGroups>>> getRecommendGroupList(String groupID);

        Observable<BaseResponseBean<AccountInfo>> joinGroup(String groupId);
    }

    interface View extends PostActionContract.View {

        /**
         * preLoading and afterLoaded both take isFirstPage, so the first page and later pages can
         * be bracketed differently.
         */
        void afterLoaded(boolean isFirstPage);

        void preLoading(boolean isFirstPage);

        void getFirstGroupsPost(List<InterestGroups> list, GroupPostResp postResp);

        void getGroupsRecommendInfo(List<InterestGroups> list);

        void getGroupsPostFailure(String errMsg);
        
        void loadMoreGroupsSuccess(GroupPostResp postResp);

        void joinGroupSuccess(InterestGroups item);

        /**
         * Receives the same InterestGroups item as the success callback, plus the message.
         */
        void joinGroupFailure(InterestGroups item, String errMsg);

    }
}
