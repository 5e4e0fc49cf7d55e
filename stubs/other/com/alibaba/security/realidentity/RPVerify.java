// Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity, vendor SDK
// not served by any registry). A plain stand-in: there is no verification service here, so every
// verification starts and finishes at once as not verified (AUDIT_NOT), never as passed.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    public static void start(Context context, String verifyToken, RPEventListener listener) {
        listener.onStart();
        listener.onFinish(RPResult.AUDIT_NOT, "-1", "verification is not available");
    }
}
