/*
 * Data layer for a post detail screen. It likes and deletes comments, pages through a post's
 * comments and loads hotspot data, each with one call on HomeService obtained from the repository
 * manager. It extends PostActionBaseModel rather than BaseModel. Gson and Application are stored
 * at construction and cleared in onDestroy after the parent's cleanup.
 */
package com.brimetro.musicbee.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.brimetro.musicbee.contract.RecordDetailContract;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.token.Session;

import io.reactivex.Observable;

import javax.inject.Inject;

@ActivityScope
public class RecordDetailModel extends PostActionBaseModel
        implements RecordDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public RecordDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Reuses the service's likePost call for a comment, passing commentId together with a fixed 2.
     * The current account is read from Session.tryToGetAccount() at call time, so it reflects
     * whoever is signed in when this method runs, not when the model was built.
     */
    @Override
    public Observable<BaseResponseBean<HomeFollowLikeBean>> likeComment(String postId, String commentId, String accountId) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .likePost(postId, commentId, 2, Session.tryToGetAccount(), accountId);
    }

    /**
     * Passes every argument straight through. pageSize is a primitive int here, so the caller must
     * always supply a page length.
     */
    @Override
    public Observable<BaseResponseBean<BasePageListBean<Comment>>> pictureComments(String postId, String userId, String startNum, String searchWord, int pageSize) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .pictureComments(postId, userId, startNum, searchWord, pageSize);
    }

    /**
     * All six string arguments are forwarded unchanged, and a fixed 0 is added as the final
     * service argument.
     */
    @Override
    public Observable<BaseResponseBean<DiscoverHotspot>> obtainDiscoverHotspot(String postId, String accountId, String scrollId, String size
            , String lng, String lat) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class)
                .obtainDiscoverHotspot(postId, accountId, scrollId, size, lng, lat, 0);
    }

    /**
     * Needs both the post id and the comment id. The response payload is a plain String.
     */
    @Override
    public Observable<BaseResponseBean<String>> deleteComment(String postId,String commentId) {
        return mRepositoryManager.obtainRetrofitService(HomeService.class).deleteComment(postId,commentId);
    }
}
