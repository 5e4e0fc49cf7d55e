/*
 * Records when a token refresh last succeeded, in the default SharedPreferences, and reports
 * whether another refresh is due: either none is recorded or Utils.diffrentDay counts more than
 * seven days since the last one.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

public class AccountPreferenceUtils {
    private static final String KEY_REFRESH_TOKEN_TIME = "refresh_token_time";


    public static void refreshTokenSuccess(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_REFRESH_TOKEN_TIME, System.currentTimeMillis());
        // apply writes to disk in the background, but the in-memory value is visible to
        // needRefreshToken at once.
        editor.apply();
    }


    public static boolean needRefreshToken(Context context) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        long time = preferences.getLong(KEY_REFRESH_TOKEN_TIME, 0);
        long differentDay = Utils.diffrentDay(new Date(time));
        // The default 0 means no refresh was ever recorded, so a refresh is due whatever the day
        // difference.
        return time == 0 || differentDay > 7;
    }
}
