/*
 * Loads an image from a URI string into a bitmap whose megapixel count is capped by a heap budget,
 * runs one parameter step's script on it in place, and saves it with the source EXIF copied over.
 * Calls follow a fixed order: construct, optionally setMaxMegaPixels, then loadImage,
 * executeFilter, save or getProcessBitmap, and finally dispose. loadImage fills the shared state:
 * mProcessBitmap, mRender (GPU or CPU, chosen from the loaded bitmap's size), mSrcExifInterface
 * and mLoadSuccess. executeFilter refuses to run unless mLoadSuccess is set, and doFilter writes
 * its result back into the same bitmap.
 */
package com.brimetro.musicbee.plugins.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.everimaging.fotorsdk.jni.FotorNativeAlgothims;
import com.everimaging.libcge.CGERender;
import com.everimaging.libcge.gpu.utils.GLToolbox;
import com.everimaging.libcge.render.CPUImageRender;
import com.everimaging.libcge.render.GPUOfflineRender;
import com.brimetro.musicbee.plugins.PluginFactory;
import com.brimetro.musicbee.plugins.params.BaseParams;
import com.brimetro.musicbee.plugins.params.EffectsParams;
import com.brimetro.musicbee.plugins.textureloader.TextureLoaderFactory;
import com.brimetro.musicbee.utils.BitmapDecodeUtils;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.ExifUtils;
import com.brimetro.musicbee.utils.SystemUtils;
import com.brimetro.musicbee.utils.Utils;

import java.io.File;
import java.io.IOException;

/**
 * 滤镜工具类
 *
 */

public class PixgramHDFilter implements AbstractFilter.FilterContext {

    private static final String TAG = PixgramHDFilter.class.getSimpleName();

    /**
     * Megapixel caps for the loaded image; MpNone's -1 makes loadImage derive the count from the
     * image's own dimensions.
     */
    public enum MegaPixels {

        /**无限图像大小，即按原图大小输出*/
        MpNone(-1),
        Mp1(1),
        Mp2(2),
        Mp3(3),
        Mp4(4),
        Mp5(5),
        Mp6(6),
        Mp7(7),
        Mp8(8),
        Mp9(9),
        Mp10(10),
        Mp11(11),
        Mp12(12);

        private int valueInt;

        MegaPixels(int valueInt) {
            this.valueInt = valueInt;
        }

        public int intValue() {
            return valueInt;
        }

        // 将 valueInt 值转换为 MegaPixels 类型
        static MegaPixels intValueToMeagePixels(int v) {
            // Any value outside 1..12, including MpNone's -1, falls back to Mp1, so MpNone cannot
            // be recovered through this mapping.
            switch (v) {
                case 1:
                    return Mp1;
                case 2:
                    return Mp2;
                case 3:
                    return Mp3;
                case 4:
                    return Mp4;
                case 5:
                    return Mp5;
                case 6:
                    return Mp6;
                case 7:
                    return Mp7;
                case 8:
                    return Mp8;
                case 9:
                    return Mp9;
                case 10:
                    return Mp10;
                case 11:
                    return Mp11;
                case 12:
                    return Mp12;
                default:
                    return Mp1;
            }
        }

    }

    /**
     * Edge length of a square preview; loadImage reserves 4 bytes per pixel of it before budgeting
     * the full image.
     */
    private final int mMaxPreviewSize;

    private CGERender mRender;
    private Bitmap mProcessBitmap;
    /**
     * Set only by loadImage; executeFilter throws while it is false.
     */
    private boolean mLoadSuccess;
    private PixgramHDFilterListener mListener;
    private Context mContext;
    private BaseParams mStepParams;
    private String mOriginalPath;
    private MegaPixels mMaxMegaPixels;

    private ExifInterface mSrcExifInterface;

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Uses the GPU renderer only when GL 2.0 is available and the longest side is strictly below
     * the GPU's maximum size; otherwise it uses the CPU renderer with the same flags.
     */
    private void buildRender(Bitmap bmp) {
        boolean useGPU = false;
        if (GLToolbox.checkGL20Support(mContext)) {
            int size = Math.max(bmp.getWidth(), bmp.getHeight());
            if (size < GLToolbox.getMaxGpuSize()) {
                useGPU = true;
            }
        }
        if (useGPU) {
            mRender = new GPUOfflineRender(mContext, false, false, true);
        } else {
            mRender = new CPUImageRender(mContext, false, false, true);
        }
    }

    @SuppressWarnings("unused")
    public PixgramHDFilter(Context context, String originalFilePath, int previewSize, BaseParams stepParam, PixgramHDFilterListener listener) throws IllegalStateException {
        mListener = listener;
        mContext = context;
        mStepParams = stepParam;
        mOriginalPath = originalFilePath;
        // Default cap; loadImage still clamps the result to 4, so this default yields at most 4
        // MP.
        mMaxMegaPixels = MegaPixels.Mp5;
        mMaxPreviewSize = previewSize;
    }

    @SuppressWarnings("unused")
    public void setMaxMegaPixels(MegaPixels maxMegaPixels) {
        if (maxMegaPixels != null) {
            mMaxMegaPixels = maxMegaPixels;
        } else {
            LogUtils.e("u set invalid megapixels:" + maxMegaPixels);
            return;
        }
        // A change made after loading is only logged; it takes effect on the next loadImage call.
        if (mLoadSuccess) {
            LogUtils.e("setMaxMegaPixels must called before loadImage");
        }
    }

    public boolean loadImage() {
        String path = mOriginalPath;
        LogUtils.e("loadImage -> " + path);
        Uri originalUri = Uri.parse(path);
        try {
            final int[] imageBounds = BitmapDecodeUtils.decodeImageBounds(mContext, originalUri);

            // With no bounds, nothing is decoded and mLoadSuccess keeps its previous value, while
            // EXIF is still read below.
            if (imageBounds != null) {
                // Memory for a square ARGB preview in MB, e.g. previewSize 1024 gives 1024² × 4 /
                // 1048576 = 4.
                float cachedSize = (float) (4.0 * (Math.pow(mMaxPreviewSize, 2)) / 1024.0 / 1024.0);
                float freeMemory = SystemUtils.getLargeHeapSize(mContext) * 0.75f - cachedSize;
                double needSizeM = 0;
                int megaPixels = mMaxMegaPixels.intValue();
                if (megaPixels < 0) {
                    // Integer division, e.g. 4000×3000 gives 12; images under one megapixel give
                    // 0, which skips the loop below.
                    megaPixels = imageBounds[0] * imageBounds[1] / 1000000;
                }
                while (megaPixels >= 1) {
                    // Room for four ARGB copies at this size, e.g. 5 MP gives 5,000,000 × 4 /
                    // 1048576 × 4 ≈ 76.3 MB.
                    needSizeM = megaPixels * 100_0000 * 4 / 1048576.0 * 4;
                    LogUtils.e("freeMemory:" + freeMemory + "M,needSizeM:" + needSizeM + "M,megaPixels:" + megaPixels + "MegaPixels");
                    // Stops at the first count that fits, or at 1 regardless of memory; e.g. with
                    // 60 MB free, 5 needs 76.3, 4 needs 61.0, and 3 needs 45.8, so 3 is chosen.
                    if (freeMemory > needSizeM || megaPixels == 1) {
                        break;
                    }
                    megaPixels--;
                }
                LogUtils.e("megaPixels:" + megaPixels);
                // Applied after the memory loop, so caps above 4, including the default and
                // MpNone, never load more than 4 MP.
                if (megaPixels > 4) {
                    megaPixels = 4;
                }
                mProcessBitmap = FotorNativeAlgothims.nativeLoadImage(
                        "", mContext, originalUri, imageBounds[0],
                        imageBounds[1], megaPixels);
                LogUtils.e("mSourceBitmap size:" + mProcessBitmap.getWidth(), mProcessBitmap.getHeight());
                // The renderer is chosen from the decoded bitmap, not from the original bounds.
                buildRender(mProcessBitmap);

                mLoadSuccess = true;
            }
        }catch (Exception e){
            // Any failure, including a null bitmap from the native loader, leaves the filter
            // unloaded.
            LogUtils.e("loadImage error:"+e.getMessage());
            mLoadSuccess = false;
        }
        // EXIF is read whether or not decoding succeeded; saveExif later uses it if it is
        // non-null.
        mSrcExifInterface = ExifUtils.getExif(originalUri, mContext);
        return mLoadSuccess;
    }


    /**
     * Both listener callbacks fire even when filtering fails, and onUpdateProgress is never called
     * here; returns true only when doFilter returns a bitmap without throwing.
     */
    public boolean executeFilter() throws IllegalStateException{

        if (!mLoadSuccess) {
            throw new IllegalStateException("image not load successful,please check your");
        }

        if (mListener != null) {
            mListener.onStart(this);
        }

        boolean isError = false;
        try {
            // For null or non-GPU params doFilter returns null; the loaded bitmap is then kept
            // and failure is reported.
            Bitmap result = doFilter(mProcessBitmap, null, mStepParams);
            if (result == null) {
                isError = true;
            } else {
                mProcessBitmap = result;
            }
        } catch (Exception e) {
            isError = true;
            Log.e(TAG, "execute filter occur error:" + e.getMessage());
        }

        if (mListener != null) {
            mListener.onCompletion(this);
        }

        return !isError;
    }

    /**
     * The renderer writes its output back into sourceBitmap, so the returned bitmap is the same
     * object as the input.
     */
    private Bitmap doFilter(Bitmap sourceBitmap, Bitmap maskBitmap, BaseParams step) {
        if (step == null) {
            LogUtils.e("doFilter base params is null");
            return null;
        }

        if (step.isGPUParams()) {
            // gpu 处理
            mRender.setSourceBitmap(sourceBitmap, false, true);
            String script = step.genScript();
            if (step instanceof EffectsParams) {
                EffectsParams params = (EffectsParams) step;
                // A blend below 1 wraps the script in a temporary layer and blends it back at the
                // display opacity, mixing the effect with the original; at 1 or above the script
                // runs directly.
                if (params.getBlend() < 1.0f) {
                    script = "layer tmp start;" + script + "layer tmp swap;blend layer tmp opacity " + params.getDisplayBlend() + ";layer tmp end;";
                }
                // Effect scripts load their textures from the feature pack's assets at ORIGINAL
                // level; other GPU params run with no texture loader.
                PluginFactory.IAssetsPlugin plugin = (PluginFactory.IAssetsPlugin) PluginFactory.create(mContext, params.getFeaturePack());
                mRender.setTextureLoader(TextureLoaderFactory.createLoader(mContext, plugin, AssetsLevel.ORIGINAL));
            } else {
                mRender.setTextureLoader(null);
            }
            mRender.processWithScript(script, sourceBitmap, null);
            // Clears the source and loader after each run so the renderer holds no bitmap or
            // plugin between calls.
            mRender.setSourceBitmap(null, false, false);
            mRender.setTextureLoader(null);
            return sourceBitmap;
        }

        return null;
    }

    @SuppressWarnings("unused")
    public boolean save(String path) {
        boolean saveResult = false;
        try {
            LogUtils.e("mProcessBitmap:"+mProcessBitmap+",recycled:"+mProcessBitmap.isRecycled());
            int width = mProcessBitmap.getWidth();
            int height = mProcessBitmap.getHeight();
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
            saveResult = FotorNativeAlgothims.nativeSaveImage(path, 90, mProcessBitmap);
            saveExif(path, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveResult;
    }


    @SuppressWarnings("unused")
    public Bitmap getProcessBitmap() {
        return mProcessBitmap;
    }

    /**
     * Recycles the bitmap that getProcessBitmap returns, so callers must be finished with it
     * first; the renderer is destroyed here too.
     */
    public void dispose() {
        BitmapUtils.recycleBitmap(mProcessBitmap);

        if (mRender != null) {
            mRender.destroy();
        }
        System.gc();
        Utils.printMemoryInfo();
    }

    public interface PixgramHDFilterListener {
        void onStart(PixgramHDFilter filter);

        void onUpdateProgress(PixgramHDFilter filter, int position, int total, BaseParams.ParamsType type);

        void onCompletion(PixgramHDFilter filter);
    }

    @SuppressLint("InlinedApi")
    private void saveExif(String filePath, int width, int height) {
        if (mSrcExifInterface == null) {
            return;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            ExifUtils.copyAllExifAttribute(mSrcExifInterface, exifInterface);

            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(width));
            exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(height));

            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_UNDEFINED));
            exifInterface.saveAttributes();
        } catch (IOException e) {
            LogUtils.e("Can't save Exif:" + e.getMessage());
        }
    }
}
