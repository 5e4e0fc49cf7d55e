package com.brimetro.musicbee.configuration;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;

import java.util.Locale;

/**
 * Values the app sends with every API request.
 */
public class HttpConstants {

    private static final String APP_NAME = "musicbee";

    /** "Bearer <token>" for the Authorization header. */
    public static String buildHeader(String accessToken) {
        return "Bearer " + accessToken;
    }

    /** App name and version, Android version and device, e.g. "musicbee/4.7.0 (Android 9; Pixel 3; zh)". */
    public static String buildUserAgent() {
        String version;
        try {
            version = AppUtils.getAppVersionName();
        } catch (RuntimeException e) {
            version = "";
        }
        return String.format(Locale.ROOT, "%s/%s (Android %s; %s; %s)", APP_NAME, version,
                Build.VERSION.RELEASE, Build.MODEL, Locale.getDefault().getLanguage());
    }
}
