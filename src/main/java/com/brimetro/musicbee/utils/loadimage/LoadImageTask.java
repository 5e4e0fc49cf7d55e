/*
 * Loads a picture from a Uri on a worker thread so it can be edited. doInBackground first reads
 * the picture's original bounds into mImageSize, then decodes it through BitmapDecodeUtils, scales
 * and rotates it in one matrix pass, and makes it mutable. Any failure stores a text in mError and
 * returns null. onPostExecute, on the main thread, then hands the listener either the bitmap or
 * mError. The listener must be set before execute if it is to hear onLoadStart.
 */
package com.brimetro.musicbee.utils.loadimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;

import com.brimetro.musicbee.utils.BitmapDecodeUtils;

import java.io.InputStream;

/**
 * Loads a picture for editing: decoded so that its longer side is at most maxSize, turned upright
 * by its EXIF orientation and made mutable. The listener hears the start, then either the bitmap
 * (with a drawable of it and the picture's original size) or an error.
 */
public class LoadImageTask extends PixbeAsyncTask<Void, Void, Bitmap> {

    public interface OnLoadImageListener {
        void onLoadStart();

        void onLoadComplete(Bitmap bitmap, Drawable drawable, ImageSize imageSize);

        void onLoadError(String error);
    }

    private final Context mContext;
    private final Uri mUri;
    private final int mMaxSize;
    private OnLoadImageListener mListener;
    private ImageSize mImageSize;
    private String mError;

    public LoadImageTask(Context context, Uri uri, int maxSize) {
        // Keeps the application context when there is one, so a running task holds no Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mUri = uri;
        mMaxSize = maxSize;
    }

    public void setOnLoadListener(OnLoadImageListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.onLoadStart();
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        try {
            int[] bounds = BitmapDecodeUtils.decodeImageBounds(mContext, mUri);
            // A non-positive width or height means the bounds could not be read, and the task
            // stops before any decoding.
            if (bounds[0] <= 0 || bounds[1] <= 0) {
                mError = "Cannot read the picture";
                return null;
            }
            // The size is taken before any sampling or scaling, so the listener gets the picture's
            // real dimensions rather than those of the returned bitmap.
            mImageSize = new ImageSize(bounds[0], bounds[1]);
            Bitmap bitmap = BitmapDecodeUtils.decode(mContext, mUri, mMaxSize, mMaxSize);
            if (bitmap == null) {
                mError = "Cannot decode the picture";
                return null;
            }
            int degrees = readRotation();
            float scale = 1f;
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Shrinks the bitmap further when it still exceeds maxSize. For example, a 3000x2000
            // bitmap with maxSize 2048 gets scale 2048/3000 ≈ 0.683 and becomes about 2048x1365. A
            // maxSize of 0 or less skips this step.
            if (mMaxSize > 0 && longer > mMaxSize) {
                scale = (float) mMaxSize / longer;
            }
            if (degrees != 0 || scale != 1f) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                // Scaling is applied before rotation. A 90 or 270 degree turn swaps width and
                // height, and because the scale is uniform the longer side stays within maxSize.
                matrix.postRotate(degrees);
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap can return the same object when the matrix changes nothing, so the
                // source is recycled only when a new bitmap was made.
                if (transformed != bitmap) {
                    bitmap.recycle();
                }
                bitmap = transformed;
            }
            // An ARGB_8888 copy makes the bitmap editable. If the copy cannot be made, the
            // immutable bitmap is returned as it is.
            if (!bitmap.isMutable()) {
                Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (copy != null) {
                    bitmap.recycle();
                    bitmap = copy;
                }
            }
            return bitmap;
        } catch (OutOfMemoryError | RuntimeException e) {
            // String.valueOf turns a null message into the text "null", so the listener never
            // receives a null error.
            mError = String.valueOf(e.getMessage());
            return null;
        }
    }

    private int readRotation() {
        // Reads the orientation from a stream of its own. A missing stream, any read error, or an
        // orientation other than the three plain rotations all give 0.
        InputStream in = BitmapDecodeUtils.decodeStream(mContext, mUri);
        if (in == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(in);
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
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                // The stream is closed on every path, including the early returns inside the
                // switch.
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (mListener == null) {
            return;
        }
        if (bitmap == null) {
            mListener.onLoadError(mError);
        } else {
            // The drawable wraps the same bitmap object, so edits to the bitmap show in both.
            mListener.onLoadComplete(bitmap, new BitmapDrawable(mContext.getResources(), bitmap), mImageSize);
        }
    }
}
