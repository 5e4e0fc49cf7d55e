// Stand-in for the old Weibo SDK 4.x (com.sina.weibo.sdk, not served; plain stand-in): the Weibo token
// kept in shared preferences.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.content.SharedPreferences;

public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = preferences(context);
        return new Oauth2AccessToken(pref.getString("uid", ""), pref.getString("access_token", ""), pref.getLong("expires_in", 0));
    }

    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }
}
