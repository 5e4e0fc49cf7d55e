/*
 * A source-retained IntDef that lets lint limit annotated ints to the four media-type constants
 * below. With SOURCE retention the annotation is gone after compilation, so nothing is checked at
 * run time.
 */
package com.brimetro.musicbee.ui.media;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 多媒体类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        MediaType.CARMERA_TYPE,
        MediaType.PHOTO_TYPE,
        MediaType.AUDIO_TYPE,
        MediaType.VIDEO_TYPE
})
public @interface MediaType {
    /**
     * 相机
     */
    int CARMERA_TYPE = 1;
    /**
     * 相册
     */
    int PHOTO_TYPE = 2;
    /**
     * 音频输入
     */
    int AUDIO_TYPE = 3;
    /**
     * 视频输入
     */
    int VIDEO_TYPE = 4;
}
