/*
 * Declares the contract for a user's interest-group list. The model pages through the user's
 * groups, searches groups, and deletes a group by name. The view gets separate refresh and
 * load-more results, a delete result, and show and hide calls for a dialog.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.api.NullModel;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 用户兴趣群
 * </pre>
 */
public interface UserInterestGroupsContract {

    /**
     * userId is a String in getMyUserGroups but an int in searchGroups. Both list calls take an
     * int groupType, and so does the delete call. deleteGroupByName's payload is a NullModel of
     * String.
     */
    interface Model extends IModel {

        /**
         * 获取兴趣群列表
         */
        Observable<BaseResponseBean<BasePageListBean<InterestGroups>>> getMyUserGroups(String lastId, String userId, Integer size, int groupType);

        /**
         * 搜索群组
         */
        Observable<BaseResponseBean<BasePageListBean<InterestGroups>>> searchGroups(String cursor, int size, int userId, int groupType);

        /**
         * 根据兴趣群名删除兴趣群
         */
        Observable<BaseResponseBean<NullModel<String>>> deleteGroupByName(String code, int groupType);

    }

    /**
     * The refresh and load-more success callbacks each carry the page bean and an ended flag, with
     * matching failure callbacks that take only a message.
     */
    interface View extends IView {
        /**
         * 加载更多成功
         */
        void obtainMoreInterestGroupsSuccess(BasePageListBean<InterestGroups> contentBeans, boolean ended);

        /**
         * 加载更多失败
         */
        void obtainMoreInterestGroupsFailed(String errMsg);

        /**
         * 刷新成功
         */
        void obtainUserInterestGroupsSuccess(BasePageListBean<InterestGroups> contentBeans, boolean ended);

        /**
         * 刷新失败
         */
        void obtainUserInterestGroupsFailed(String errMsg);

        /**
         * Receives the deleted item's id and its position. No failure counterpart is declared for
         * delete.
         */
        void afterDeleteGroup(String itemID, int position);

        /**
         * Shows the dialog.
         */
        void showDialog();

        /**
         * Hides the dialog.
         */
        void hideDialog();
    }
}
