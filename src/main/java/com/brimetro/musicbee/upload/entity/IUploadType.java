/*
 * Source-only annotation holding the integer upload kinds for image, short video, audio and lyric
 * posts.
 */
package com.brimetro.musicbee.upload.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IUploadType {
    int SHORT_VIDEO_TYPE = 1;
    int AUDIO_TYPE = 2;
    int IMAGE_TYPE = 0;
    int LYRIC_TYPE = 3;
}
