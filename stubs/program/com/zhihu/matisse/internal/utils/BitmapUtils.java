// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): bitmap and path helpers.
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The file path behind uri (see PathUtils.getPath). */
    public static String getRealFilePath(Context context, Uri uri) {
        return PathUtils.getPath(context, uri);
    }

    /** The bitmap turned clockwise by degrees; the same bitmap for 0 degrees. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
