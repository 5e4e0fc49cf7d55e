/*
 * Declares the contract for local search results. The model fetches recommended users and tags for
 * a keyword and follows a user. The view receives each list or error and toggles between two
 * editing states.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.BaseResponseListBean;
import com.brimetro.musicbee.model.bean.UserInfo;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 搜索结果组件
 * </pre>
 */
public interface SearchLocalResultContract {


    /**
     * size is a boxed Integer, so null compiles. followUser's single parameter is named
     * createGroup.
     */
    interface Model extends IModel {

        /**
         * 推荐用户
         */
        Observable<BaseResponseListBean<UserInfo>> obtainRecommendUser(String key_word, Integer size);

        /**
         * 推荐标签
         */
        Observable<BaseResponseListBean<String>> obtainRecommendTag(String key_word, Integer size);

        /**
         * 关注用户
         */
        Observable<BaseResponseBean<AccountInfo>> followUser(String createGroup);
    }

    /**
     * Both recommendation searches share the single loadRecommendFalied callback, so its signature
     * does not tell which one failed. The success callbacks take an ArrayList, while the model
     * returns BaseResponseListBean.
     */
    interface View extends IView {


        /**
         * 推荐失败
         */
        void loadRecommendFalied(String errMsg);

        /**
         * 推荐用户成功
         */
        void loadRecommendUserSuccess(ArrayList<UserInfo> contentBeans);

        /**
         * 推荐标签成功
         */
        void loadRecommendTagSuccess(ArrayList<String> contentBeans);

        /**
         * 加入编辑态
         */
        void disableChange();

        /**
         * 加入质量态
         */
        void ableChange();

        /**
         * 关注用户成功
         */
        void followUserSuccess(UserInfo contentBeans, int position);

        /**
         * 关注失败
         */
        void followUserFailed(String errMsg);


    }
}
