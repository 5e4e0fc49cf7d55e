/*
 * A Play Services check that ignores its context and always answers false.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;

public class GoogleServiceUtils {
    private static final String TAG = "GoogleServiceUtils";

    public static boolean checkPlayServices(Context context) {
        return false;
    }
}
