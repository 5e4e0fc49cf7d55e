// Stand-in for the old Weibo SDK 4.x (com.sina.weibo.sdk, not served; sign-in/share SDK: plain
// stand-in): keeps the app's AuthInfo and tells whether the Weibo app is installed.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    static final String WEIBO_PACKAGE = "com.sina.weibo";

    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static boolean isWbInstall(Context context) {
        return WeiboAppManager.getInstance(context).hasWbInstall();
    }
}
