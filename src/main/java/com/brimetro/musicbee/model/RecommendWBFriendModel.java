/*
 * Data layer for recommending Weibo friends. It reads a Weibo user's follows and profile, checks
 * follow relationships, follows a user and binds a Weibo account. Each call goes to
 * RecommendService, HomeService or AccountService, obtained from the repository manager. The model
 * holds no state of its own. Only followUser does anything before returning the request: it logs
 * an analytics event.
 */
package com.brimetro.musicbee.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.RecommendWBContract;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.RecommendService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.WeiBoFollows;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;
import com.brimetro.musicbee.model.bean.token.WeiboInfo;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class RecommendWBFriendModel extends BaseModel
        implements RecommendWBContract.Model {

    @Inject
    public RecommendWBFriendModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Forwards uid, the after value and count unchanged to RecommendService and returns the raw
     * WeiBoFollows Observable, which is not wrapped in BaseResponseBean.
     */
    @Override
    public Observable<WeiBoFollows> getWeiboFollows(String uid, String after, int count) {
        return mRepositoryManager.obtainRetrofitService(RecommendService.class)
                .getWeiboFollows(uid, after, count);
    }

    @Override
    public Observable<BaseResponseBean<List<WeiBoFriendsInfo>>> getWeiboFollowShip(String params) {
        return mRepositoryManager.obtainRetrofitService(RecommendService.class)
                .getWeiboFollowShip(params);
    }

    /**
     * The analytics event is logged as soon as this method is called, not when the request
     * succeeds. It is therefore recorded even if the caller never subscribes or the follow fails.
     */
    @Override
    public Observable<BaseResponseBean<AccountInfo>> followUser(String followedAccountId) {
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", "HomePage");
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .followUser(followedAccountId);
    }

    /**
     * Uses AccountService rather than RecommendService. The access token and uid are passed
     * through as given, and the result is a bare WeiboInfo, not a BaseResponseBean.
     */
    @Override
    public Observable<WeiboInfo> getWeiBoUserShow(String access_token, String uid) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class)
                .getWeiboUserShow(access_token, uid);
    }

    @Override
    public Observable<BaseResponseBean<UserInfoDetail>> bindWeiBo(String bindId, String bindToken) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class)
                .bindWeibo(bindId, bindToken);
    }

    /**
     * There are no fields to clear, so the body is empty.
     */
    @Override
    public void onDestroy() {

    }
}
