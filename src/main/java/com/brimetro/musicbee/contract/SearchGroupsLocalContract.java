/*
 * Declares the contract for searching and recommending interest groups and joining one. The view
 * has a recommendation success and failure pair, a toggle between two editing states, and a join
 * success and failure pair.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.InterestGroups;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 搜索兴趣群组件
 * </pre>
 */
public interface SearchGroupsLocalContract {


    /**
     * obtainRecommendGroup takes a String cursor, a boxed Integer count and a nickName.
     * joinInterestGroups takes a parameter named createGroup.
     */
    interface Model extends IModel {

        /**
         * 推荐
         */
        Observable<BaseResponseBean<List<InterestGroups>>> obtainRecommendGroup(String cursor, Integer count, String nickName);

        /**
         * 加入兴趣群
         */
        Observable<BaseResponseBean<AccountInfo>> joinInterestGroups(String createGroup);
    }

    /**
     * joinInterestGroupsSuccess passes the item's position, so one row can change. disableChange
     * and ableChange take no arguments.
     */
    interface View extends IView {


        /**
         * 推荐失败
         */
        void loadRecommendFalied(String errMsg);

        /**
         * 推荐成功
         */
        void loadRecommendSuccess(List<InterestGroups> contentBeans);

        /**
         * 加入编辑态
         */
        void disableChange();

        /**
         * 加入质量态
         */
        void ableChange();

        /**
         * 关注创作群成功
         */
        void joinInterestGroupsSuccess(InterestGroups contentBeans, int position);

        /**
         * 关注创作群失败
         */
        void joinInterestGroupsFailed(String errMsg);


    }
}
