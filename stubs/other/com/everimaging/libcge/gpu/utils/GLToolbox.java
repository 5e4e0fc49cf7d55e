// Stand-in for the Fotor CGE filter engine (com.everimaging.libcge.gpu.utils.GLToolbox, vendor SDK
// not served by any registry): GL capability checks. There is no GL device here: GLES 2.0 is reported
// unsupported and the maximum GPU texture size as 0 (unknown), so callers take the CPU render.
package com.everimaging.libcge.gpu.utils;

import android.content.Context;

public class GLToolbox {
    public static boolean checkGL20Support(Context context) {
        return false;
    }

    public static int getMaxGpuSize() {
        return 0;
    }
}
