/*
 * Integer codes for the three states of a like request: loading, succeeded and failed.
 */
package com.brimetro.musicbee.ui.photo.like;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 点赞的状态
 */

@Retention(RetentionPolicy.SOURCE)
public @interface LikeStatus {

    int STATUS_LOADING = 0;//正在请求

    int STATUS_SUCCESSFUL = 1;//请求成功

    int STATUS_FAILURE = 2;//请求失败
}
