/*
 * Callbacks for a like request on a work path: before sending, on success, and on failure with a
 * code.
 */
package com.brimetro.musicbee.ui.photo.like;

/**
 * 点赞的回调接口
 */

public interface PhotoLikeListener {
    void preLikePhoto(String path);

    void likePhotoSuccess(String path);

    void likePhotoFailure(String path, String code);
}
