// Stand-in for the Megvii liveness licence (com.megvii.livenessdetection, vendor SDK not served by any
// registry). A licence stand-in: it makes no licence request, so the request context is empty.
package com.megvii.livenessdetection;

import android.content.Context;

public class LivenessLicenseManager {
    public LivenessLicenseManager(Context context) {
    }

    public String getContext(String uuid) {
        return "";
    }
}
