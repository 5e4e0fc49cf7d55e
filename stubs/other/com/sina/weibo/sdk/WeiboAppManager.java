// Stand-in for the old Weibo SDK 4.x (com.sina.weibo.sdk, not served; plain stand-in): whether the
// Weibo app is installed on this device.
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

public class WeiboAppManager {

    private final Context context;

    private WeiboAppManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WeiboAppManager getInstance(Context context) {
        return new WeiboAppManager(context);
    }

    public boolean hasWbInstall() {
        try {
            context.getPackageManager().getPackageInfo(WbSdk.WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
