package com.brimetro.umeng;

import android.content.Context;

/**
 * The app's entry to Umeng analytics and sharing. The Umeng SDK is not part of this build, so
 * this only keeps the settings it was given; nothing is reported.
 */
public final class UmengClient {

    private static String sAppKey;
    private static String sChannel;
    private static String sWeChatId;

    private UmengClient() {
    }

    public static void init(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
    }

    public static void initPlatform(Context context, String weChatId) {
        sWeChatId = weChatId;
    }
}
