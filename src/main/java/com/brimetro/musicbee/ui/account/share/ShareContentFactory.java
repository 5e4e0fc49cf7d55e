/*
 * Maps a platform code to a new BaseSharePlatform. Chat and Moments both use WeChatSharePlatform,
 * told apart by the timeline flag, and an unknown code yields null.
 */
package com.brimetro.musicbee.ui.account.share;

import android.content.Context;

public class ShareContentFactory {
    /**
     * The codes are not declared in numeric order: 1 chat, 2 Moments, 3 system chooser, 4 Weibo, 5
     * mini program. They must stay distinct to remain valid switch cases.
     */
    public static final int MOMENT_PLATFORM_TYPE = 2;//朋友圈分享
    public static final int WECHAT_PLATFORM_TYPE = 1;//微信分享
    public static final int WEIBO_PLATFORM_TYPE = 4;//微博分享
    public static final int MORE_PLATFORM_TYPE = 3;//更多分享
    public final static int WECHAT_MINI_PLATFORM_TYPE = 5; // 微信小程序分享

    /**
     * 创建分享平台实例
     *
     * @param context context
     * @param type    type
     * @return BaseSharePlatform
     */
    public static BaseSharePlatform createSharePlatform(Context context, ShareParams shareParams, int type) {
        switch (type) {
            case WECHAT_PLATFORM_TYPE://微信
                return new WeChatSharePlatform(context, shareParams, false);
            case MOMENT_PLATFORM_TYPE://朋友圈
                return new WeChatSharePlatform(context, shareParams, true);
            case WEIBO_PLATFORM_TYPE://微博
                return new WeiBoSharePlatform(context, shareParams);
            case MORE_PLATFORM_TYPE://更多
                return new MoreSharePlatform(context, shareParams);
            case WECHAT_MINI_PLATFORM_TYPE://微信小程序
                 return new WeChatMiniPlatform(context,shareParams);
            default:
                break;

        }
        // For example, type 0 or 6 lands here, so callers must handle a null result.
        return null;
    }
}
