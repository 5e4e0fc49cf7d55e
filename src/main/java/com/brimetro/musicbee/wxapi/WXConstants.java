/*
 * Fixed values for the WeChat SDK, used by WXManager: the app id it registers with, the scope and
 * state sent with each login request, the mini program id, and integer codes for share types.
 */
package com.brimetro.musicbee.wxapi;

public interface WXConstants {

    /**
     * 微信APP ID
     */
    String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * 微信授权需要
     */
    String WX_AUTH_SCOPE = "snsapi_userinfo";
    /**
     * 微信授权 state
     */
    String APP_STATE = "com.brimetro.musicbee.wx.state";

    /**
     * 小程序id
     */
    String XCX_ID = "YOUR_MINI_PROGRAM_ID";

    /**
     * des:分享类型
     **/
    interface ShareType {
        //默认分享
        int TYPE_SHARE_DEFAULT = 0;

        //分享作品
        int TYPE_SHARE_WORK = 1;

        //分享比赛
        int TYPE_SHARE_CONTEST = 2;


    }
}
