package com.brimetro.musicbee.ui.photo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 动态类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PostType {
    /**
     * 图片
     */
    int TYPE_IMAGE = 0;
    /**
     * 视频
     */
    int TYPE_VIDEO = 1;
    /**
     * 音乐
     */
    int TYPE_MUSIC = 2;
    /**
     * 歌词
     */
    int TYPE_LYRIC = 3;
}
