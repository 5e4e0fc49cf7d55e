// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): screen and size helpers.
package com.zhihu.matisse.internal.utils;

import android.content.Context;

public final class SizeUtils {

    private SizeUtils() {
    }

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
