/*
 * Presenter for a comment's reply screen that loads replies, likes a comment and deletes a
 * comment. Each method subscribes to a model Observable through the same chain: work on an IO
 * thread, RetryWithDelay(3, 2), a view hook on subscribe and another in doFinally, results on the
 * main thread, and disposal bound to the view's lifecycle. ModelSubscriber splits each outcome
 * into onSuccess and onFailure, which map to the paired success and failure callbacks on the view.
 */
package com.brimetro.musicbee.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.contract.CommentReplyContract;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class CommentReplyPresenter extends BasePresenter<CommentReplyContract.Model, CommentReplyContract.View> {

    @Inject
    public CommentReplyPresenter(CommentReplyContract.Model model, CommentReplyContract.View rootView,
                                 RxErrorHandler handler, Application application, ImageLoader imageLoader,
                                 AppManager appManager) {
        // Only the model and view are kept; the handler, application, image loader and app manager
        // are accepted for injection but not stored.
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //获取一级评论的回复列表
    public void commentReplies(String currentAuthor, String currentPermlink, String username, String parentPermlink, String token, int page) {
        // Up to 3 retries, 2 apart, so the view hears commentRepliesFailed only after every
        // retry has failed. The loading indicator stays up until then.
        mModel.commentReplies(currentAuthor, currentPermlink, username, parentPermlink, token, page)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doFinally(() -> mRootView.hideLoading())//隐藏进度条
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用RxLifecycle,使Disposable和Activity一起销毁
                .subscribe(new ModelSubscriber<Comment>() {

                    @Override
                    public void onSuccess(Comment comment) {
                        // The whole Comment result goes to the view; page reaches the model
                        // unchanged, so tracking which page comes next is the caller's job.
                        mRootView.commentRepliesSuccess(comment);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        mRootView.commentRepliesFailed(errorMessage);
                    }
                });
    }

    /**
     * 点赞评论
     */
    public void likePicture(Comment comment, int position, String accessToken) {
        // The view marks this comment busy (true) as the request subscribes and not busy (false)
        // in doFinally, which runs after success, final failure or disposal, so the mark is
        // cleared on every path.
        mModel.likePicture(comment.getAuthor(), comment.getPermlink(), accessToken)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> mRootView.changeFavoriteStatus(comment, true, position))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doFinally(() -> {
                    mRootView.changeFavoriteStatus(comment, false, position);
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用RxLifecycle,使Disposable和Activity一起销毁
                .subscribe(new ModelSubscriber<HomeFollowLikeBean>() {
                    @Override
                    public void onSuccess(HomeFollowLikeBean bean) {
                        // The list position travels with the result so the view can update that
                        // row.
                        mRootView.likeCommentSuccess(comment, bean, position);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        mRootView.likeCommentFailed(errorMessage);
                    }
                });
    }

    /**
     * delete comment
     *
     * @param comment comment to delete
     */
    public void deleteComment(Comment comment) {
        // This call passes permlink then author, the reverse of likePicture's order; progress here
        // is a dialog rather than a per-item mark.
        mModel.deleteComment(comment.getPermlink(), comment.getAuthor())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> mRootView.showDialogLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doFinally(() -> mRootView.hideDialogLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用RxLifecycle,使Disposable和Activity一起销毁
                .subscribe(new ModelSubscriber<String>() {

                    @Override
                    public void onSuccess(String str) {
                        // The success string is not used; the view gets back the comment that was
                        // asked for deletion.
                        mRootView.deleteCommentSuccess(comment);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        mRootView.deleteCommentFailed(errorMessage);
                    }
                });
    }
}
