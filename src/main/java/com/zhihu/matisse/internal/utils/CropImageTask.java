/*
 * An AsyncTask that rotates a source bitmap by quarter turns, cuts out the part lying under an
 * on-screen crop rectangle, optionally scales it, masks it to a circle for circle style, and
 * writes it to a timestamped file in the given folder. onPreExecute calls beforeCrop,
 * doInBackground runs saveBitmapToFile, and onPostExecute reports either the file or a failure to
 * the listener. Normal crops are saved as JPEG; circle crops are saved as PNG so the area outside
 * the circle stays transparent. The static resizeBitmap and cropBitmap helpers are used here to
 * shrink images wider than 1080 pixels before compressing them.
 */
package com.zhihu.matisse.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;

import com.zhihu.matisse.internal.ui.widget.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CropImageTask extends AsyncTask<Void, Void, File> {

    private Bitmap mSourceBitmap;
    private File mOutputFile;
    private RectF mCropRectF;
    private RectF mImageMatrixRect;
    private Context mContext;
    /**
     * Any non-positive expected width or height skips the scaling step in makeCropBitmap.
     */
    private int mExpectWidth = -1;
    private int mExceptHeight = -1;
    /**
     * This is a count of 90-degree turns, multiplied by 90 before rotating.
     */
    private int mSumRotateLevel;
    private CropImageView.Style mStyle;
    private CropImageTaskListener mListener;

    public CropImageTask(Context context, Bitmap sourceBitmap, File outputFile,
                         RectF cropRectF, RectF imageMatrixRect,
                         int sumRotateLevel, CropImageView.Style style) {
        mContext = context;
        mSourceBitmap = sourceBitmap;
        mOutputFile = outputFile;
        mCropRectF = cropRectF;
        mImageMatrixRect = imageMatrixRect;
        mSumRotateLevel = sumRotateLevel;
        mStyle = style;
    }

    public void setListener(CropImageTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.beforeCrop();
        }
    }

    @Override
    protected File doInBackground(Void... params) {
        return saveBitmapToFile();
    }

    @Override
    protected void onPostExecute(File outputFile) {
        // This runs on the main thread, and a null file means that cropping or writing failed.
        if (outputFile != null) {
            mListener.cropSuccess(outputFile);
        } else {
            mListener.cropFailure();
        }
    }
    public File saveBitmapToFile() {
        Bitmap cropBitmap = getCropBitmap();
        if (cropBitmap == null) {
            return null;
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // For circle style, the .jpg name is discarded and a .png name is built instead.
        // createFile only prepares the folder and the .nomedia file; it does not create the image
        // file.
        File outputFile = createFile(mOutputFile, "IMG_", ".jpg");
        if (mStyle == CropImageView.Style.CIRCLE) {
            format = Bitmap.CompressFormat.PNG;
            outputFile = createFile(mOutputFile, "IMG_", ".png");
        }
        return saveOutput(cropBitmap, format, outputFile);
    }
    /**
     * 获取裁剪后的图片
     */
    private Bitmap getCropBitmap() {
        try {
            Bitmap rotatedBitmap = BitmapUtils.rotate(mSourceBitmap, mSumRotateLevel * 90);
            return makeCropBitmap(rotatedBitmap, mCropRectF, mImageMatrixRect);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
    private Bitmap makeCropBitmap(Bitmap rotatedBitmap, RectF mCropRect,
                                  RectF mLastImageRect) {
        if (mLastImageRect == null || rotatedBitmap == null) {
            return null;
        }
        // cropScale converts on-screen units to bitmap pixels. For example, an image shown 540
        // wide from a 1080-wide bitmap gives 0.5; a crop left of 100 over an image left of 50 then
        // gives startX (100-50)/0.5 = 100, and a crop width of 200 gives 400 pixels.
        float cropScale = mLastImageRect.width() / rotatedBitmap.getWidth();
        int cropStartX = (int) ((mCropRect.left - mLastImageRect.left) / cropScale);
        int cropStartY = (int) ((mCropRect.top - mLastImageRect.top) / cropScale);
        int cropOutWidth = (int) (mCropRect.width() / cropScale);
        int cropOutHeight = (int) (mCropRect.height() / cropScale);
        // The start is clamped at 0, and the width and height are trimmed so the region does not
        // run past the bitmap's right or bottom edge.
        if (cropStartX < 0) {
            cropStartX = 0;
        }
        if (cropStartY < 0) {
            cropStartY = 0;
        }
        if (cropStartX + cropOutWidth > rotatedBitmap.getWidth()) {
            cropOutWidth = rotatedBitmap.getWidth() - cropStartX;
        }
        if (cropStartY + cropOutHeight > rotatedBitmap.getHeight()) {
            cropOutHeight = rotatedBitmap.getHeight() - cropStartY;
        }
        Bitmap finalCropBmp = Bitmap.createBitmap(rotatedBitmap, cropStartX, cropStartY, cropOutWidth, cropOutHeight);
        // Scaling happens only when both expected dimensions are positive and at least one of them
        // differs from the cropped size.
        if (mExceptHeight > 0 && mExpectWidth > 0
                && (mExpectWidth != cropOutWidth || mExceptHeight != cropOutHeight)) {
            finalCropBmp = Bitmap.createScaledBitmap(finalCropBmp,
                    mExpectWidth, mExceptHeight, true);
        }
        if (mStyle == CropImageView.Style.CIRCLE) {
            // Diameter is the smaller side of the bitmap; pixels outside the circle stay
            // transparent in the ARGB_8888 output.
            final int width = Math.min(finalCropBmp.getWidth(), finalCropBmp.getHeight());
            final int outerRadius = width / 2;
            final Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // The shader lines up with the output's origin, so for a non-square crop the circle
            // shows the top-left width-by-width square of the bitmap.
            BitmapShader shader = new BitmapShader(finalCropBmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint finalPaint = new Paint();
            finalPaint.setShader(shader);
            canvas.drawCircle(width / 2.f, width / 2.f, outerRadius, finalPaint);
            finalCropBmp = output;
        }
        return finalCropBmp;
    }
    /**
     * 保存bitmap到file
     */
    private File saveOutput(Bitmap bm, Bitmap.CompressFormat outputFormat, File outputFile) {
        OutputStream outputStream = null;
        try {
            outputStream = mContext.getContentResolver().openOutputStream(Uri.fromFile(outputFile));
            if (outputStream != null) {
                // Only the width is checked. For example, a 2160x1620 bitmap gives scaleX 0.5 and
                // scaleY 0.667; ASPECT_FILL takes the larger, which yields 1440x1080.
                if (bm.getWidth() > 1080) {
                    Bitmap resizedBitmap = resizeBitmap(bm, 1080, 1080, ResizeMode.ASPECT_FILL);
                    resizedBitmap.compress(outputFormat, 90, outputStream);
                }else{
                    bm.compress(outputFormat, 90, outputStream);
                }
            }
            return outputFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The bitmap passed in is recycled whether or not the write succeeds, so callers must
            // not use it afterwards.
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 重置图片尺寸
     */
    public static Bitmap resizeBitmap(Bitmap src, int width, int height, ResizeMode mode)
            throws OutOfMemoryError {
        return resizeBitmap(src, width, height, mode, 0);
    }
    public static Bitmap resizeBitmap(Bitmap src, int width, int height, ResizeMode mode, int rotateDegrees) throws OutOfMemoryError {
        // For 90 or 270 degrees the width and height are swapped, so the limits are compared
        // against the rotated size.
        boolean needRotate = rotateDegrees % 360 == 90 || rotateDegrees % 360 == 270;
        int oldWidth = needRotate ? src.getHeight() : src.getWidth();
        int oldHeight = needRotate ? src.getWidth() : src.getHeight();
        Bitmap result = src;

        Matrix matrix = null;
        // Scaling happens only when a side exceeds its limit; smaller images can still be rotated
        // but are never enlarged.
        if (oldWidth > width || oldHeight > height) {
            float scaleX = (float) width / oldWidth;
            float scaleY = (float) height / oldHeight;
            matrix = new Matrix();
            if (mode == ResizeMode.ASPECT_FIT) {
                // ASPECT_FIT takes the smaller scale so both sides fit. FILL and CROP take the
                // larger scale so both sides cover the box, and NONE scales each axis separately.
                float scaleToFixSize = Math.min(scaleX, scaleY);
                matrix.postScale(scaleToFixSize, scaleToFixSize);
            } else if (mode == ResizeMode.CENTER_CROP || mode == ResizeMode.ASPECT_FILL) {
                float scaleToFillMax = Math.max(scaleX, scaleY);
                matrix.postScale(scaleToFillMax, scaleToFillMax);
            } else {
                matrix.postScale(scaleX, scaleY);
            }
        }

        if (rotateDegrees != 0) {
            if (matrix == null) {
                matrix = new Matrix();
            }
            matrix.postRotate(rotateDegrees);
        }
        if (matrix != null) {
            // The matrix applies both the scale and the rotation in one copy, with filtering
            // turned on.
            result = createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
            // 居中裁剪
            if (mode == ResizeMode.CENTER_CROP) {
                // The excess is split evenly on both sides. For example, a 1440-wide result with a
                // width of 1080 gives an offset of 180 on the left.
                int offsetWidth = (result.getWidth() - width) / 2;
                int offsetHeight = (result.getHeight() - height) / 2;
                Rect rect = new Rect(offsetWidth, offsetHeight, offsetWidth + width, offsetHeight + height);
                result = cropBitmap(result, rect);
            }
        }

        return result;
    }

    /**
     * 裁剪
     *
     * @param bitmap 原图
     * @param rect   需要裁剪的区域
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Rect rect) throws OutOfMemoryError {
        // The size is first capped at the bitmap's size, and then left and top are moved inward so
        // the region fits inside it.
        int w = rect.right - rect.left;
        int h = rect.bottom - rect.top;
        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();
        if (w > 0 && h > 0) {
            if (w > srcW) {
                w = srcW;
            }
            if (h > srcH) {
                h = srcH;
            }
            int left = rect.left > 0 ? rect.left : 0;
            int top = rect.top > 0 ? rect.top : 0;
            if (left + w > srcW) {
                left = srcW - w;
            }
            if (top + h > srcH) {
                top = srcH - h;
            }
            return createBitmap(bitmap, left, top, w, h, new Matrix(), false);
        }
        // An empty or inverted rectangle returns the input bitmap unchanged.
        return bitmap;
    }

    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix m, boolean filter) {
        return Bitmap.createBitmap(source, x, y, width, height, m, filter);
    }

    /**
     * 创建裁剪后的bitmap文件
     */
    private File createFile(File folder, String prefix, String suffix) {
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        try {
            // A .nomedia file tells Android's media scanner to skip this folder.
            File nomediaFile = new File(folder, ".nomedia");
            if (!nomediaFile.exists()) {
                nomediaFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The timestamp is only precise to the second, so two crops with the same suffix within
        // one second get the same file name.
        String filename = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.CHINA).format(new Date(System.currentTimeMillis())) + suffix;
        return new File(folder, filename);
    }

    public interface CropImageTaskListener {
        void beforeCrop();

        void cropFailure();

        void cropSuccess(File file);
    }

    /**
     * image size relative to image view size
     */
    public enum ResizeMode {
        /**
         * Any mode other than the three named ones falls into resizeBitmap's per-axis scaling
         * branch.
         */
        NONE,
        ASPECT_FIT,
        ASPECT_FILL,
        CENTER_CROP
    }
}
