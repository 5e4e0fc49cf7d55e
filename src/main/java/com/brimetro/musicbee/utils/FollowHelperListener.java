/*
 * Declares the callbacks that a feed list's item views call to hand taps on a post of type T back
 * to the host. Some callbacks also pass an int position. onPhotoClick passes a list of PreViewInfo
 * and an index, and onTagItemClick passes only the tag string. getRecyclerView gives access to the
 * host's list. Every method is abstract, so an implementer must provide all sixteen.
 */
package com.brimetro.musicbee.utils;

import android.support.v7.widget.RecyclerView;

import com.brimetro.musicbee.model.bean.PreViewInfo;

import java.util.List;

/**
 * Description	:Follow Recyclerview helper
 */
public interface FollowHelperListener<T> {

    void onMoreCommentClick(T posts);

    void onCommentClick(T posts, int position);

    void onTransmitClick(T posts, int position);

    void onFollowClick(T posts, int position);

    void onCopyContent(T posts);

    void onPhotoClick(List<PreViewInfo> photos, int pos);

    void onMoreBtnClick(T posts, int position);

    void onFavoriteBtnClick(T posts, int position);

    void onBlockchainClick(T posts);

    void onGroupTagClick(T posts, int position);

    void onTagItemClick(String tag);

    void onAvatarClick(T posts);

    void onTransmitedClick(T posts);

    void onFavoritedClick(T posts);

    void onMoneyClick(T posts);

    RecyclerView getRecyclerView();
}
