/*
 * Shared base for acting on a post: following its author, reporting, forwarding, deleting and
 * collecting. Each method picks one HomeService call and returns its Observable without
 * subscribing or setting schedulers. The service is obtained once in the constructor and reused by
 * every method. Only follow records analytics, and it reads the public isCircle flag, so that flag
 * must be set before follow is called for the logged source to be correct.
 */
package com.brimetro.musicbee.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.PostActionContract;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.AccountInfo;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DeleteMyRePostBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.ReportPicture;
import com.brimetro.musicbee.model.bean.requestbean.AddCollection;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;

public class PostActionBaseModel extends BaseModel implements PostActionContract.Model {

    /**
     * Fetched once at construction; subclasses can call it directly without going back to the
     * repository manager.
     */
    protected HomeService mHomeService;
    /**
     * Read only by follow, to tag the analytics source as "Circle" or "Other"; it is false unless
     * someone sets it.
     */
    public boolean isCircle;

    public PostActionBaseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        mHomeService = repositoryManager.obtainRetrofitService(HomeService.class);
    }

    /**
     * Logs the Action event on every call, then logs From only when following, and only then
     * issues the request. For example, isFollow=true with isCircle=true logs Action "1" and From
     * "Circle", then calls followUser; an unfollow logs only Action "0" and calls unfollowUser.
     */
    @Override
    public Observable<BaseResponseBean<AccountInfo>> follow(String account, boolean isFollow) {
        AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "Action", isFollow ? "1" : "0");
        if (isFollow) {
            AnalyticsUtils.getInstance().logEvent("FocusAdd_User", "From", isCircle ? "Circle" : "Other");
        }
        if (isFollow) {
            return mHomeService.followUser(account);
        } else {
            return mHomeService.unfollowUser(account);
        }
    }

    /**
     * The post is identified by author plus permlink; reportReason is forwarded unchanged.
     */
    @Override
    public Observable<BaseResponseBean<ReportPicture>> reportPost(DiscoverHotspot info, int reportReason) {
        return mHomeService.reportPicture(info.getAuthor(), info.getPermlink(), reportReason);
    }

    /**
     * true calls forwardPost and false calls reForwardPost; both identify the post by author plus
     * permlink.
     */
    @Override
    public Observable<BaseResponseBean<HomeFollowLikeBean>> forwardPost(DiscoverHotspot info, boolean isForward) {
        if (isForward) {
            return mHomeService.forwardPost(info.getAuthor(), info.getPermlink());
        } else {
            return mHomeService.reForwardPost(info.getAuthor(), info.getPermlink());
        }
    }

    /**
     * Only the permlink is sent here, unlike the other post calls, which also send the author.
     */
    @Override
    public Observable<BaseResponseBean<String>> deletePost(DiscoverHotspot info) {
        return mHomeService.deletePost(info.getPermlink());
    }

    @Override
    public Observable<BaseResponseBean<DeleteMyRePostBean>> deleteMyRePostWork(DiscoverHotspot info) {
        return mHomeService.deleteMyForwardPost(info.getAuthor(), info.getPermlink());
    }

    /**
     * Collecting builds an AddCollection body with the current account, the post's author,
     * permlink, relate id, posts type and a fixed type of 1. Uncollecting sends the account,
     * relate id, the same type 1 and posts type as separate arguments, without author or permlink,
     * so both paths share relate id and posts type.
     */
    @Override
    public Observable<BaseResponseBean<String>> collectPost(DiscoverHotspot bean, boolean isCollect) {
        if (isCollect) {
            AddCollection addCollection = new AddCollection();
            addCollection.setAccount(Session.tryToGetAccount());
            addCollection.setAccountCollection(bean.getAuthor());
            addCollection.setPermlink(bean.getPermlink());
            addCollection.setRelationId(bean.getRelate_id());
            addCollection.setType(1);
            addCollection.setWorksType(bean.getPostsType());
            return mHomeService.collectAddPost(addCollection);
        } else {
            return mHomeService.collectDelPost(Session.tryToGetAccount(), bean.getRelate_id(), 1, bean.getPostsType());
        }
    }
}
