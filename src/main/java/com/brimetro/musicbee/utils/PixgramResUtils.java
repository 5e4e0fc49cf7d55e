package com.brimetro.musicbee.utils;

import android.content.Context;

/**
 * Looks resources up by name (0 when there is none).
 */
public class PixgramResUtils {

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getRawId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
