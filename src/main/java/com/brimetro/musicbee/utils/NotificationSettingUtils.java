/*
 * Opens the notification settings page of this app's package. On Android 8.0 (API 26) and later it
 * uses the per-app notification screen, named by the package extra. On older versions it uses the
 * app details screen, addressed by a package: URI. Either way the intent is started from the given
 * activity with FLAG_ACTIVITY_NEW_TASK set.
 */
package com.brimetro.musicbee.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system notification settings of this app.
 */
public class NotificationSettingUtils {

    public static void open(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
