// Stand-in for the Fotor CGE filter engine (com.everimaging.libcge, vendor SDK not served by any
// registry): supplies the texture bitmaps a filter script names.
package com.everimaging.libcge;

import android.graphics.Bitmap;

public interface ICGETextureLoader {
    Bitmap loadTexture(String name);
}
