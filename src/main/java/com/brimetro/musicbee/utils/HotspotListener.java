/*
 * Callbacks raised by a list item for clicks and long presses on its replies, comments, photo,
 * money and upvote controls, each carrying the item and mostly its position.
 */
package com.brimetro.musicbee.utils;

import android.view.View;

public interface HotspotListener<T> {
    void onLongReplyClick(T data, int position);

    void onLongReplyCommentClick(T data, int position);

    void onPhotoClick(T data, int position);

    void onMoneyClick(T data);

    void onUpvoteClick(T data);

    void onReplyClick(T data, View view, int position);

    void onReplyCommentClick(T reply, T comment, int position);
}
