// Stand-in for the preview library (com.previewlibrary, vendor, not served): the app's image loader that
// the preview uses.
package com.previewlibrary.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Fragment context, String path, MySimpleTarget<Bitmap> simpleTarget);

    void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget);

    void onStop(Fragment context);

    void clearMemory(Context c);
}
