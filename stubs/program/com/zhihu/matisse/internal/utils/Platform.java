// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): platform version checks.
package com.zhihu.matisse.internal.utils;

import android.os.Build;

public final class Platform {

    private Platform() {
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
