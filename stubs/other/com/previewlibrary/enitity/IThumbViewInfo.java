// Stand-in for the preview library (com.previewlibrary, vendor, not served): one photo to preview.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();

    default ExifInfo getExifInfo() {
        return null;
    }
}
