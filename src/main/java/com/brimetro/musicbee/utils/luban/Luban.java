/*
 * Compresses picture files to JPEG through a Builder that collects the source files and the
 * options. For each source, compress skips small files, reads the picture's bounds, picks a
 * power-of-two sample size and decodes. It then scales the longer side down to MAX_SIDE and
 * rotates by EXIF in one matrix, and writes a newly named file. launch starts one thread per
 * picture and posts each result or error to the main thread. get compresses the files in order on
 * the calling thread and throws on the first failure.
 */
package com.brimetro.musicbee.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses pictures before upload: each picture is sampled down so that its longer side is at
 * most MAX_SIDE pixels, turned upright by its EXIF orientation and written as a JPEG into the
 * target folder (the app's cache folder by default). A picture no bigger than the ignoreBy size
 * (in KB) is passed on as it is. launch does the work on a background thread and reports each
 * picture to the listener on the main thread; get does it on the calling thread.
 */
public class Luban {

    /**
     * The longest side, in pixels, that a compressed picture may have.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality, on a scale of 0 to 100, used for every written file.
     */
    private static final int QUALITY = 75;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private final List<File> mFiles = new ArrayList<>();
        /**
         * Files at or below this many KB are returned unchanged.
         */
        private int mIgnoreByKb = 100;
        private String mTargetDir;
        private OnCompressListener mListener;

        Builder(Context context) {
            mContext = context;
        }

        public Builder load(String path) {
            // Null or empty paths are dropped silently, just as a null file is in the other load.
            if (!TextUtils.isEmpty(path)) {
                mFiles.add(new File(path));
            }
            return this;
        }

        public Builder load(File file) {
            if (file != null) {
                mFiles.add(file);
            }
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            mIgnoreByKb = sizeKb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            mTargetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            mListener = listener;
            return this;
        }

        public void launch() {
            final Handler handler = new Handler(Looper.getMainLooper());
            final OnCompressListener listener = mListener;
            // The file list and the listener are captured now, so Builder calls made afterwards do
            // not affect this launch.
            final List<File> files = new ArrayList<>(mFiles);
            // With no files, the listener hears a single onError on the calling thread and no
            // onStart.
            if (files.isEmpty()) {
                if (listener != null) {
                    listener.onError(new IOException("No picture to compress"));
                }
                return;
            }
            for (final File file : files) {
                // onStart runs on the calling thread once per picture, before that picture's
                // thread starts. Results can arrive in any order, with one onSuccess or onError
                // per picture.
                if (listener != null) {
                    listener.onStart();
                }
                new Thread(() -> {
                    try {
                        final File result = compress(file);
                        if (listener != null) {
                            handler.post(() -> listener.onSuccess(result));
                        }
                    } catch (final Exception e) {
                        if (listener != null) {
                            handler.post(() -> listener.onError(e));
                        }
                    }
                }, "Luban").start();
            }
        }

        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            // Compresses in list order. An IOException from any file ends the call, and the
            // results gathered so far are not returned.
            for (File file : mFiles) {
                results.add(compress(file));
            }
            return results;
        }

        private File compress(File source) throws IOException {
            if (!source.isFile()) {
                throw new IOException("No such picture: " + source);
            }
            // Multiplying by 1024L keeps the limit in long arithmetic. The default of 100 KB is
            // 102400 bytes, and a file of exactly that size is returned as the source itself
            // rather than a copy.
            if (source.length() <= mIgnoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only the width and height are read into bounds and no
            // pixels are allocated.
            BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not a picture: " + source);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while the halved side would still reach MAX_SIDE. For a
            // 4000x3000 picture: 4000/2 = 2000 reaches it, so the sample becomes 2. Then 4000/4 =
            // 1000 is below 1280, so the loop stops at 2 and the picture decodes to about
            // 2000x1500.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            Matrix matrix = new Matrix();
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // The sampled bitmap can still be above MAX_SIDE. Continuing the example, 1280/2000 =
            // 0.64 scales 2000x1500 down to 1280x960.
            if (longer > MAX_SIDE) {
                float scale = (float) MAX_SIDE / longer;
                matrix.postScale(scale, scale);
            }
            int degrees = rotation(source);
            if (degrees != 0) {
                // Rotation is applied after scaling, and a 90 or 270 degree turn swaps the
                // output's width and height.
                matrix.postRotate(degrees);
            }
            // With no scaling and no rotation, the decoded bitmap is written as it is, avoiding a
            // copy.
            if (!matrix.isIdentity()) {
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (transformed != bitmap) {
                    bitmap.recycle();
                }
                bitmap = transformed;
            }
            // Without a target folder, the app's cache folder is used.
            File dir = TextUtils.isEmpty(mTargetDir) ? mContext.getCacheDir() : new File(mTargetDir);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            // The file name combines the current time in milliseconds with a number from 0 to 999.
            File target = new File(dir, "luban_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("Cannot write " + target);
                }
            } finally {
                // The bitmap is recycled whether or not the write succeeded.
                bitmap.recycle();
            }
            return target;
        }

        private static int rotation(File file) {
            try {
                // Reads the orientation from the file path. Mirrored orientations and read errors
                // both give 0.
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
