/*
 * Stores one int position in the private "matisse_sp" preferences and reads it back, returning -1
 * when nothing has been saved.
 */
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static final String SHARE_PREFERENCE_NAME = "matisse_sp";
    public static final String CURRENT_POSITION = "current_position";

    public static void saveCurrentPosition(Context context, int position) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(CURRENT_POSITION, position);
        // commit writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        editor.commit();
    }

    public static int getCurrentPosition(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getInt(CURRENT_POSITION, -1);
    }
}
