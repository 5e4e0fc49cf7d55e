// Stand-in for the Fotor native image library (com.everimaging.fotorsdk.jni, vendor SDK not served by
// any registry): loads and saves the photos that filters work on, here with Android's BitmapFactory
// and Bitmap.compress.
package com.everimaging.fotorsdk.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FotorNativeAlgothims {
    /**
     * Decodes the image at uri (width x height) as a mutable ARGB_8888 bitmap, halving its size until it
     * has at most megaPixels million pixels (no limit when megaPixels is 0 or less). Null when it cannot
     * be read. key is not used here.
     */
    public static Bitmap nativeLoadImage(String key, Context context, Uri uri, int width, int height, int megaPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (megaPixels > 0) {
            long limit = megaPixels * 1000000L;
            while ((long) (width / options.inSampleSize) * (height / options.inSampleSize) > limit) {
                options.inSampleSize *= 2;
            }
        }
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
        try (InputStream in = open(context, uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }

    /** Writes the bitmap to path as a JPEG of the given quality (0..100). */
    public static boolean nativeSaveImage(String path, int quality, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
