/*
 * Declares the contract for binding a Weibo account and then recommending Weibo friends to follow.
 * Server calls come back inside BaseResponseBean. getWeiBoUserShow and getWeiboFollows return the
 * Weibo types WeiboInfo and WeiBoFollows unwrapped. The view switches the first screen between
 * error, empty and content states, and reports the bind result.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.WeiBoFollows;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;
import com.brimetro.musicbee.model.bean.token.WeiboInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     desc   : 绑定微博Contract
 * </pre>
 */
public interface RecommendWBContract {

    /**
     * The same access token is passed to bind, user lookup and both follow lookups.
     * getWeiboFollows additionally needs a uid and an int count.
     */
    interface Model extends IModel {

        /**
         * 绑定微博账号
         */
        Observable<BaseResponseBean<UserInfoDetail>> bindWeiBo(String weiboUID, String accessToken);

        /**
         * 关注用户
         */
        Observable<BaseResponseBean<AccountInfo>> followUser(String userId);

        /**
         * 用于获取微博用户数据
         */
        Observable<WeiboInfo> getWeiBoUserShow(String accessToken, String userId);

        /**
         * 第一步，获取关注关系
         */
        Observable<BaseResponseBean<List<WeiBoFriendsInfo>>> getWeiboFollowShip(String token);

        /**
         * 第二步，获取关注详情
         */
        Observable<WeiBoFollows> getWeiboFollows(String token, String uid, int count);

    }

    /**
     * showContent takes the same List of WeiBoFriendsInfo type that getWeiboFollowShip yields,
     * while updateContent passes only a visible count. bindWeibofailure carries no message, so
     * error text travels through showerrcode.
     */
    interface View extends IView {

        /**
         * 第一个界面显示错误界面
         */
        void showErrorView();

        /**
         * 第一个界面显示空界面
         */
        void showEmpty();

        /**
         * 第一个界面显示数据
         */
        void showContent(List<WeiBoFriendsInfo> listBases);

        /**
         * 更新显示数据个数
         */
        void updateContent(int visibleNum);

        /**
         * 显示Loadingdialog
         */
        void showLoadingDialog();

        /**
         * 隐藏Loadingdialog
         */
        void hideLoadingDialog();

        /**
         * 显示错误信息
         */
        void showerrcode(String errMsg);

        /**
         * 绑定微博成功
         */
        void bindWeiboSuccess();

        /**
         * 绑定微博失败
         */
        void bindWeibofailure();

    }
}
