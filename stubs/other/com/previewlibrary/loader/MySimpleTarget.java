// Stand-in for the preview library (com.previewlibrary, vendor, not served): receives a loaded image.
package com.previewlibrary.loader;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public interface MySimpleTarget<T> {
    void onResourceReady(T resource);

    void onResourceReady();

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
