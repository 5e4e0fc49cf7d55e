package com.brimetro.musicbee.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes pictures from uris and streams, sampled down to a requested size.
 */
public class BitmapDecodeUtils {

    public static Bitmap decode(Context context, Uri uri) {
        return decode(context, uri, 0, 0);
    }

    /** Decodes with the largest power-of-two sample that keeps the picture at least maxWidth x maxHeight (0 = full size). */
    public static Bitmap decode(Context context, Uri uri, int maxWidth, int maxHeight) {
        int[] bounds = decodeImageBounds(context, uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds[0], bounds[1], maxWidth, maxHeight);
        InputStream in = decodeStream(context, uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            PixbeIOUtils.closeSilently(in);
        }
    }

    /** Width and height of the picture ({0, 0} when it can't be read). */
    public static int[] decodeImageBounds(Context context, Uri uri) {
        int[] bounds = new int[2];
        InputStream in = decodeStream(context, uri);
        if (in != null) {
            try {
                decodeImageBounds(in, bounds);
            } finally {
                PixbeIOUtils.closeSilently(in);
            }
        }
        return bounds;
    }

    public static void decodeImageBounds(InputStream in, int[] bounds) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        bounds[0] = Math.max(options.outWidth, 0);
        bounds[1] = Math.max(options.outHeight, 0);
    }

    /** Opens the uri (file, content or asset); null when it can't be opened. */
    public static InputStream decodeStream(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public static Bitmap decodeStream(InputStream in) {
        return in == null ? null : BitmapFactory.decodeStream(in);
    }

    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sample = 1;
        if (maxWidth <= 0 || maxHeight <= 0 || width <= 0 || height <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        return sample;
    }
}
