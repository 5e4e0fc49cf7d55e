package com.brimetro.musicbee.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The "install unknown apps" permission needed to install a downloaded update (Android 8+).
 */
public class InstallApkPlugin {

    public static boolean canRequestPackageInstalls(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        return activity != null && activity.getPackageManager().canRequestPackageInstalls();
    }

    /** Opens the system page where the user allows this app to install packages. */
    public static void showSettingPackageInstall(Activity activity, int requestCode) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
