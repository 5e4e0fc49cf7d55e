/*
 * Pairs a model that fetches a comment's replies, likes a target and deletes a comment with a view
 * that receives each outcome and drives a loading dialog. It extends the framework IModel and
 * IView directly, so the shared post actions are not part of this contract.
 */
package com.brimetro.musicbee.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;

import io.reactivex.Observable;

/**
 * <pre>
 *     desc   : 评论回复接口
 * </pre>
 */
public interface CommentReplyContract {

    /**
     * commentReplies pages with a lastId cursor plus sort and keyword strings and an int pageSize.
     * Its payload is a single Comment, not a list.
     */
    interface Model extends IModel {
        /**
         * 作品详情的点赞接口
         */
        Observable<BaseResponseBean<HomeFollowLikeBean>> likePicture(String targetId, String targetType, String userId);

        /**
         * 评论的详情回复
         */
        Observable<BaseResponseBean<Comment>> commentReplies(String comment_id,String user_id,String lastId,String sort,String keyword,int pageSize);

        /**
         * 主评论删除
         */
        Observable<BaseResponseBean<String>> deleteComment(String comment_id, String user_id);

    }

    interface View extends IView {

        void hideDialogLoading();

        void showDialogLoading();

        void commentRepliesSuccess(Comment comment);

        void commentRepliesFailed(String errMsg);

        /**
         * Gets the comment, the like result and its list position, so a single row can be updated.
         * The model call that produces the HomeFollowLikeBean is named likePicture.
         */
        void likeCommentSuccess(Comment contentBean, HomeFollowLikeBean like, int position);
        void likeCommentFailed(String errMsg);

        /**
         * Hands back a Comment, while the model's deleteComment payload is a String.
         */
        void deleteCommentSuccess(Comment comment);
        void deleteCommentFailed(String errMsg);

        // 对评论收藏
        void changeFavoriteStatus(Comment comment, boolean isChecked, int isFavoriteAvatar);
    }
}
