// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect.config, not served by any registry):
// the app's agconnect-services settings. A plain stand-in: the app ships no such settings, so every
// key reads as null.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
