package com.brimetro.musicbee.ui.adapter.posts;

import android.graphics.Bitmap;

import com.brimetro.musicbee.model.bean.PreViewInfo;
import com.brimetro.musicbee.ui.adapter.posts.actions.IPostsAction;

import java.util.List;

/**
 * 文  件  名:　IPostsActionsListener
 * 描        述:　帖子列表Actions点击监听
 */
public interface IPostsActionsListener<T> {

    /**
     * 点击评论
     * @param item
     */
    void onCommentClick(T item, int commentNum);

    /**
     * 点击转发
     * @param item
     */
    void onTransmitClick(T item, int transNum);

    /**
     * 看更多评论
     * @param item
     */
    void onMoreCommentClick(T item);

    /**
     * 查看点赞列表
     */
    void onFavoritedClick(T item);

    /**
     * 查看转发列表
     * @param item
     */
    void onTransmitedClick(T item);

    /**
     * 关注接口
     * @param item
     * @param position
     */
    void onFollowClick(T item, int position);

    /**
     * 点击用户头像
     */
    void onAvatarClick(T item);

    /**
     * 点赞接口
     * @param item
     * @param type
     */
    void onFavoriteBtnClick(T item, int type);

    /**
     * 点击更多按钮
     * @param item
     */
    void onMoreBtnClick(T item, int funcType, Bitmap bitmap);

    /**
     *
     * @param preViews    数据源
     * @param index        当前位置
     */
    void onPhotoClick(List<PreViewInfo> preViews, int index);

    /**
     * 点击区块链信息
     * @param item
     */
    void onBlockchainClick(T item);

    /**
     * 点击金额
     * @param item
     */
    void onMoneyClick(T item);

    /**
     * 点击描述
     * @param holder
     */
    void onDescribeClick(ListPostsViewHolder holder);

    /**
     * 点击tag跳转
     * @param tag
     */
    void onTagItemClick(String tag);

    /**
     * 拷贝文案 item
     * @param item
     */
    void onCopyContent(T item);

    /**
     * 违规删除点击
     * @param item
     */
    void onIllegalDeleteClick(T item, int feedbackType);

    /**
     * 点击分组tag
     * @param item
     */
    void onGroupTagClick(T item, int position);

    /**
     * actions 动作触发 合并接口处理
     * @param item
     * @param actionItem
     */
    void onActionClick(T item, int position, IPostsAction actionItem);
}
