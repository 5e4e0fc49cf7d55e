package com.brimetro.musicbee.wxapi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * des：授权来源标识
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WXAuthSourceType {
    /**
     * 来源于个人设置的授权绑定
     */
    int TYPE_SOURCE_SETTING = 0;

    /**
     * 来源于新手活动的授权绑定
     */
    int TYPE_SOURCE_NOVICE_TASK = 1;
    /**
     * 来源于微信 登录
     */
    int TYPE_LOGIN_BY_WECHAT = 2;
}
