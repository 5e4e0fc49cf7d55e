/*
 * Callbacks that a recommendation list raises for follow, join, more, item and photo taps, generic
 * over the type of item the list holds.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

/**
 * Description: 帖子各种点击场景点击事件的分发
 */
public interface IRecommendActionListener<T> {

    void onFollowUserClick(T item, int position);//关注用户的item点击

    void onJoinGroupClick(T item);//群组的item点击

    void onMoreClick();//更多的按钮点击

    void onItemClick(T item,int position);//item点击--关注用户item

    void onPhotoItemClick(T item, int position);//item点击--用户作品点击
}
