/*
 * Declares the contract for a single work's detail screen: load the work, page through its
 * comments, and like or delete a comment. The post actions come from the shared contract. Each
 * view result has a success and failure pair, and comment rows are addressed by position where the
 * callback needs it.
 */
package com.brimetro.musicbee.contract;

import com.brimetro.musicbee.model.bean.BasePageListBean;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 作品详情组件
 * </pre>
 */
public interface RecordDetailContract {

    /**
     * obtainDiscoverHotspot takes the sort and keyword filters alongside lastId and channelType.
     * pictureComments pages with a String startNum and an int pageSize. likeComment's parameter
     * order is targetUserId, targetType, targetId, and because all three are Strings, a swap
     * compiles without error.
     */
    interface Model extends PostActionContract.Model {
        /**
         * 获取唱片详情数据
         */
        Observable<BaseResponseBean<DiscoverHotspot>> obtainDiscoverHotspot(String userId, String pictureId, String lastId, String channelType, String sortTye, String keyword);

        /**
         * 作品详情的评论列表，第一次
         */
        Observable<BaseResponseBean<BasePageListBean<Comment>>> pictureComments(String postId, String userId, String startNum, String searchWord, int pageSize);

        /**
         * 评论的点赞接口
         */
        Observable<BaseResponseBean<HomeFollowLikeBean>> likeComment(String targetUserId, String targetType, String targetId);

        /**
         * 主评论删除
         */
        Observable<BaseResponseBean<String>> deleteComment(String comment_id, String user_id);

    }

    interface View extends PostActionContract.View {

        void obtainDiscoverHotspotSuccess(DiscoverHotspot contentBean);
        void obtainDiscoverHotspotFailed(String errMsg);

        /**
         * Gets a mutable ArrayList with isRefresh and ended flags, and the failure twin repeats
         * isRefresh.
         */
        void pictureCommentsSuccess(ArrayList<Comment> contentBeans, boolean isRefresh, boolean ended);
        void pictureCommentsFailed(String errMsg, boolean isRefresh);

        void likeCommentSuccess(Comment contentBeans, HomeFollowLikeBean like, int position);
        void likeCommentFailed(String errMsg);

        /**
         * Returns the Comment, while the model's deleteComment payload is a String.
         */
        void deleteCommentSuccess(Comment contentBeans);
        void deleteCommentFailed(String errMsg);


        // 对评论收藏
        void changeFavoriteStatus(Comment comment, boolean isLike, int position);
    }
}
