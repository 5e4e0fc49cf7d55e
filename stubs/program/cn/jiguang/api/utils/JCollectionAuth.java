// Stand-in for the JPush SDK's (cn.jiguang) consent switch for data collection. Push cannot run
// here, so there is nothing to switch.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
    }
}
