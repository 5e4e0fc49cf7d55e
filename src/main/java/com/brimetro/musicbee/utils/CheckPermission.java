/*
 * Checks through PackageManager whether the app's own package holds every listed permission,
 * returning false at the first denied one; an empty array yields true.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckPermission {
    public static boolean checkContactPermission(Context context, String[] permissions) {
        PackageManager localPackageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        for (String permissionName : permissions) {
            int result = localPackageManager.checkPermission(permissionName, packageName);
            if (PackageManager.PERMISSION_DENIED == result) {
                return false;
            }
        }
        return true;
    }

}
