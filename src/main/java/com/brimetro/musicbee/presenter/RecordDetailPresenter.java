/*
 * Drives a post's detail screen: it pages through the post's comments, likes and deletes comments,
 * and asks for discover-hotspot data from a link's title, description, source, thumbnail, url and
 * address. Each action hands commonObserver the model's request, a hook that receives the
 * Disposable, a no-argument hook, and a subscriber whose callbacks report to the view. The comment
 * page cursor, made of start_permlink and start_author, is shared by pictureMoreComments,
 * resetPageFlag and the two setters.
 */
package com.brimetro.musicbee.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.brimetro.musicbee.contract.RecordDetailContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class RecordDetailPresenter extends PostActionBasePresenter<RecordDetailContract.Model, RecordDetailContract.View> {
    private RxErrorHandler mErrorHandler;
    /**
     * Together with start_author, this names the last comment already loaded. A null or empty
     * start_permlink makes the next load count as the first page.
     */
    private String start_permlink;
    private String start_author;

    @Inject
    public RecordDetailPresenter(RecordDetailContract.Model model, RecordDetailContract.View rootView, RxErrorHandler rxErrorHandler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = rxErrorHandler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }


    public void pictureMoreComments(String author, String permlink) {
        // Set before the request is sent, so a cursor moved by this response does not change how
        // the response is reported; after resetPageFlag, for example, the next call reports
        // isRefresh true. Each request asks for 12 comments.
        boolean isRefresh = TextUtils.isEmpty(start_permlink);
        commonObserver(mModel.pictureComments(author, permlink, start_permlink, start_author, 12), disposable -> {

        }, () -> {

        }, new ErrorHandleSubscriber<BaseResponseBean<BasePageListBean<Comment>>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Network errors are reported as code "1000".
                mRootView.pictureCommentsFailed("1000", isRefresh);
            }

            @Override
            public void onNext(BaseResponseBean<BasePageListBean<Comment>> basePageListBeanBaseResponseBean) {
                if (basePageListBeanBaseResponseBean != null) {
                    if (basePageListBeanBaseResponseBean.isSuccess() && basePageListBeanBaseResponseBean.getData() != null) {
                        ArrayList<Comment> comments = basePageListBeanBaseResponseBean.getData().getList();
                        if (comments != null && comments.size() > 0) {
                            // The last comment of the page becomes the cursor for the next call,
                            // and an empty page leaves the cursor where it was.
                            Comment comment = comments.get(comments.size() - 1);
                            RecordDetailPresenter.this.start_permlink = comment.getPermlink();
                            RecordDetailPresenter.this.start_author = comment.getAuthor();
                        }
                        mRootView.pictureCommentsSuccess(comments, isRefresh, basePageListBeanBaseResponseBean.getData().isHasNextPage());
                    } else {
                        // A response that is not successful or has no data is reported with the
                        // server's code.
                        mRootView.pictureCommentsFailed(basePageListBeanBaseResponseBean.getCode(), isRefresh);
                    }
                } else {
                    // A null response counts as an empty success with no next page.
                    ArrayList<Comment> comments = new ArrayList<>();
                    mRootView.pictureCommentsSuccess(comments, isRefresh, false);
                }
            }
        });
    }

    public void obtainDiscoverHotspot(String title, String desc, String source, String thumbImgUrl, String url, String address) {
        // Loading is shown from the first hook and hidden from the second.
        commonObserver(mModel.obtainDiscoverHotspot(title, desc, source, thumbImgUrl, url, address), disposable -> {
            mRootView.showLoading();
        }, () -> {
            mRootView.hideLoading();
        }, new ModelSubscriber<DiscoverHotspot>() {
            @Override
            public void onFailure(String code) {
                mRootView.obtainDiscoverHotspotFailed(code);
            }

            @Override
            public void onSuccess(DiscoverHotspot data) {
                mRootView.obtainDiscoverHotspotSuccess(data);
            }
        });
    }

    public void likeComment(Comment followObject, final int position) {
        // Around the like request, the view gets changeFavoriteStatus for this comment and
        // position: with true from the first hook and with false from the second. On success the
        // comment, the server's reply and the position are passed back.
        commonObserver(mModel.likeComment(followObject.getAuthor(), followObject.getPermlink(), followObject.getMasterPermlink()), disposable -> {
            mRootView.changeFavoriteStatus(followObject, true, position);
        }, () -> {
            mRootView.changeFavoriteStatus(followObject, false, position);
        }, new ModelSubscriber<HomeFollowLikeBean>() {
            @Override
            public void onFailure(String code) {
                mRootView.likeCommentFailed(code);
            }

            @Override
            public void onSuccess(HomeFollowLikeBean data) {
                mRootView.likeCommentSuccess(followObject, data, position);
            }
        });
    }

    public void deleteComment(Comment comment) {
        // A dialog loading state is shown from the first hook and hidden from the second. On
        // success the same Comment object that was passed in is handed back.
        commonObserver(mModel.deleteComment(comment.getPermlink(), comment.getAuthor()), disposable -> {
            mRootView.onShowDialogLoading();
        }, () -> {
            mRootView.onHideDialogLoading();
        }, new ModelSubscriber<String>() {
            @Override
            public void onFailure(String code) {
                mRootView.deleteCommentFailed(code);
            }

            @Override
            public void onSuccess(String data) {
                mRootView.deleteCommentSuccess(comment);
            }
        });
    }

    /**
     * Clears the cursor so the next pictureMoreComments loads the first page and reports isRefresh
     * true.
     */
    public void resetPageFlag() {
        start_author = null;
        start_permlink = null;
    }

    /**
     * Together with setStart_author, this sets the cursor so the next pictureMoreComments starts
     * after the named comment.
     */
    public void setStart_permlink(String start_permlink) {
        this.start_permlink = start_permlink;
    }

    public void setStart_author(String start_author) {
        this.start_author = start_author;
    }
}
