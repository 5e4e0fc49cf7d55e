/*
 * Supplies the comment-reply screen's calls for loading replies to a comment, liking a post and
 * deleting a comment. Each method gets HomeService from the inherited repository manager and
 * returns its Observable without subscribing, so no request is made until the caller subscribes.
 * The injected Gson and Application are only held and then released in onDestroy.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.brimetro.musicbee.contract.CommentReplyContract;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class CommentReplyModel extends BaseModel implements CommentReplyContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CommentReplyModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public Observable<BaseResponseBean<Comment>> commentReplies(String commentId, String replyAccountId, String replyNickName, String account, String commentType, int page) {
        // The page is passed last, after the comment id, the reply target's id and nickname, and
        // the account.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).commentReplies(commentId,replyAccountId,replyNickName,account,page);
    }

    @Override
    public Observable<BaseResponseBean<HomeFollowLikeBean>> likePicture(String postId, String type, String postOwnerId) {
        // The liking account is read from Session at the moment of the call, not passed by the
        // caller, and the 2 after type is fixed.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).likePost(postId, type, 2, Session.tryToGetAccount(), postOwnerId);
    }

    @Override
    public Observable<BaseResponseBean<String>> deleteComment(String commentId, String type) {
        // The comment id and type are forwarded unchanged.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).deleteComment(commentId,type);
    }

    @Override
    public void onDestroy() {
        // Base teardown runs first, then the held references are cleared.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
