package com.brimetro.musicbee.widget;

import android.graphics.Bitmap;
import android.net.Uri;

import com.davemorrissey.labs.subscaleview.ImageSource;

/**
 * Where a TestImage takes its picture from: a decoded bitmap or a uri (file, content or asset).
 */
public final class MyImageSource {
    private final Bitmap bitmap;
    private final Uri uri;

    private MyImageSource(Bitmap bitmap, Uri uri) {
        this.bitmap = bitmap;
        this.uri = uri;
    }

    public static MyImageSource bitmap(Bitmap bitmap) {
        if (bitmap == null) throw new NullPointerException("Bitmap must not be null");
        return new MyImageSource(bitmap, null);
    }

    public static MyImageSource uri(Uri uri) {
        if (uri == null) throw new NullPointerException("Uri must not be null");
        return new MyImageSource(null, uri);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Uri getUri() {
        return uri;
    }

    /** The same source in the form the subsampling view reads. */
    ImageSource toImageSource() {
        return bitmap != null ? ImageSource.bitmap(bitmap) : ImageSource.uri(uri);
    }
}
