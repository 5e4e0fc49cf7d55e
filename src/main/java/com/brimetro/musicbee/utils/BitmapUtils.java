package com.brimetro.musicbee.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Bitmap helpers: drawing views into bitmaps, scaling and cropping, saving to files and bytes,
 * and reading the file path behind a media uri.
 */
public class BitmapUtils {

    public enum ResizeMode {
        /** Scales to fit inside the box, keeping the aspect ratio. */
        ASPECT_FIT,
        /** Keeps no aspect ratio: scales to exactly the box. */
        NONE
    }

    /** Draws a laid-out view into a new bitmap (null when the view has no size). */
    public static Bitmap createBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
    }

    public static Bitmap copy(Bitmap source, Bitmap.Config config) {
        return source.copy(config != null ? config : Bitmap.Config.ARGB_8888, true);
    }

    /** Copies the pixels of src into dst (same size). */
    public static void copyPixels(Bitmap src, Bitmap dst) {
        int width = Math.min(src.getWidth(), dst.getWidth());
        int height = Math.min(src.getHeight(), dst.getHeight());
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        dst.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static Bitmap cropBitmap(Bitmap source, Rect rect) {
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, source.getWidth(), source.getHeight())) {
            return source;
        }
        return Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
    }

    public static Bitmap scaleBitmap(Bitmap source, float scale) {
        return scaleBitmap(source, scale, scale);
    }

    public static Bitmap scaleBitmap(Bitmap source, float scaleX, float scaleY) {
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Scales to exactly width x height. */
    public static Bitmap zoomImg(Bitmap source, int width, int height) {
        return scaleBitmap(source, width / (float) source.getWidth(), height / (float) source.getHeight());
    }

    public static Bitmap resizeBitmap(Bitmap source, int maxWidth, int maxHeight, ResizeMode mode) {
        if (source == null) {
            return null;
        }
        float sx = maxWidth / (float) source.getWidth();
        float sy = maxHeight / (float) source.getHeight();
        switch (mode) {
            case ASPECT_FIT: {
                float s = Math.min(sx, sy);
                return scaleBitmap(source, s, s);
            }
            default:
                return scaleBitmap(source, sx, sy);
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** JPEG bytes, lowering the quality until they fit into maxKb kilobytes (or quality 10). */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /** Saves as JPEG in the app's cache folder; returns the path or null. */
    public static String bitmap2Path(Bitmap bitmap) {
        return bitmap2Path(bitmap, com.blankj.utilcode.util.Utils.getApp().getCacheDir().getAbsolutePath(), System.currentTimeMillis() + ".jpg");
    }

    public static String bitmap2Path(Bitmap bitmap, String name) {
        return bitmap2Path(bitmap, com.blankj.utilcode.util.Utils.getApp().getCacheDir().getAbsolutePath(), name);
    }

    /** Saves as JPEG (PNG when the name ends with .png) in dir; returns the path or null. */
    public static String bitmap2Path(Bitmap bitmap, String dir, String name) {
        if (bitmap == null || dir == null || name == null) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name);
        Bitmap.CompressFormat format = name.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Decodes the picture behind a uri (null when it can't be read). */
    public static Bitmap convertUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The bytes of a file, null when it can't be read. */
    public static byte[] image2Bytes(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int offset = 0;
            while (offset < data.length) {
                int n = in.read(data, offset, data.length - offset);
                if (n < 0) {
                    break;
                }
                offset += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    /** A byte count in megabytes with two decimals ("1.50 MB"). */
    public static String byteToMB(long size) {
        return String.format(Locale.ROOT, "%.2f MB", size / 1024f / 1024f);
    }

    /** The file path behind a file or media-store uri, null when there is none. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
