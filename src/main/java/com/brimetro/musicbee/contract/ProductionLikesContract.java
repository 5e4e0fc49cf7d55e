/*
 * Declares the contract for a work's likes list, where each liker row can be followed. The model
 * fetches a cursor-based page of likes and follows a user, and the view gets the rows, follow
 * results and loading state.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.LikesDetail;
import com.brimetro.musicbee.model.bean.WorksEarnPageInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 作品点赞列表组件
 * </pre>
 */
public interface ProductionLikesContract {

    /**
     * obtainProducteLikes takes three Strings, including curCount, and its payload type is
     * WorksEarnPageInfo. The success callback, however, receives a List of LikesDetail. followUser
     * takes only an id, with no follow or unfollow flag.
     */
    interface Model extends IModel {
        /**
         * 关注用户
         */
        Observable<BaseResponseBean<AccountInfo>> followUser(String userId);

        /**
         * 作品点赞详情列表
         */
        Observable<BaseResponseBean<WorksEarnPageInfo>> obtainProducteLikes(String lastLikeID, String workID, String curCount);

    }

    /**
     * followUserSuccess returns the LikesDetail and its position, so the row can be updated.
     */
    interface View extends IView {


        /**
         * Loading indicator shown around a follow request.
         */
        void showFollowLoading();

        /**
         * Hides the follow loading indicator.
         */
        void hideFollowLoading();

        /**
         * 关注用户成功
         */
        void followUserSuccess(LikesDetail contentBean, int position);

        /**
         * 关注用户失败
         */
        void followUserFailed(String errMsg);

        /**
         * 作品点赞详情列表
         */
        void obtainProducteLikesSuccess(List<LikesDetail> contentBeans);

        /**
         * 作品点赞详情列表
         */
        void obtainProducteLikesFailed(String errMsg);


    }
}
