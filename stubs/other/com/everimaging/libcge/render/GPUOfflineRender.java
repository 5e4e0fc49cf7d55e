// Stand-in for the Fotor CGE filter engine (com.everimaging.libcge.render.GPUOfflineRender, vendor SDK not served
// by any registry): the GPU render. Like every render of this stand-in, it runs no script (see CGERender).
package com.everimaging.libcge.render;

import android.content.Context;
import android.graphics.Bitmap;

import com.everimaging.libcge.CGERender;
import com.everimaging.libcge.ICGETextureLoader;

public class GPUOfflineRender extends CGERender {
    public GPUOfflineRender(Context context, Bitmap source, Bitmap destination, ICGETextureLoader textureLoader,
            IObtainResultCallback callback) {
        super(context, source, destination, textureLoader, callback);
    }

    /** A render without bitmaps; the three flags tune the engine and change nothing here. */
    public GPUOfflineRender(Context context, boolean flag1, boolean flag2, boolean flag3) {
        super(context, null, null, null, null);
    }
}
