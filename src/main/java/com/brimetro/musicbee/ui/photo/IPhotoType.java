/*
 * Groups integer type codes for photo and feed items as constants on a source-retained annotation,
 * so the annotation is dropped at compile time while the constants stay usable as plain ints.
 */
package com.brimetro.musicbee.ui.photo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IPhotoType {
    int TYPE_SERVER_ITEM = 2;

    int TYPE_HOTSPOT_BANNER = 1;

    /**
     * Same value as TYPE_SERVER_ITEM, so an int comparison cannot tell these two apart.
     */
    int TYPE_IMAGE_ITEM = 2;

    int TYPE_LOCAL_UPLOAD_ITEM = 3;

    int TYPE_VIDEO_ITEM = 11;

    /** 偏好标签更新 */
    int TYPE_PREFERENCE_TAGS = 12;

    /** 推荐用户 */
    int TYPE_USER_RECOMMEND = 13;

    /** 推荐圈子 */
    int TYPE_GROUP_RECOMMEND = 14;

    /** 推荐广告 */
    int TYPE_HOTPOST_ADS = 15;
    int TYPE_USER_THREE_RECOMMEND = 20;
    /** 我的音乐作品库 */
    int TYPE_MUSIC_LLIBRARY = 20;
    /**
     * 作品专辑
     */
    int TYPE_ALBUM = 23;
    /**
     * 瀑布流
     */
    int TYPE_LOCAL_UPLOAD_ITEM_STAG = 21;
    int TYPE_IMAGE_ITEM_STAG = 22;
    int TYPE_VIDEO_ITEM_STAG = 23;
}
