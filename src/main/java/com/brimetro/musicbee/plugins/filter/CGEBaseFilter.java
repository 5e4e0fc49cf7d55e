/*
 * Filter that turns its params into a script and runs it through a CGE render, choosing a GPU
 * offline render or a CPU render once, in the constructor. doFilter renders synchronously into
 * mDstBitmap and returns it, while doFilterAsync passes the script to the render's asynchronous
 * path. dispose clears the base references and then destroys the render.
 */
package com.brimetro.musicbee.plugins.filter;

import android.graphics.Bitmap;

import com.everimaging.libcge.CGERender;
import com.everimaging.libcge.ICGETextureLoader;
import com.everimaging.libcge.gpu.utils.GLToolbox;
import com.everimaging.libcge.render.CPUImageRender;
import com.everimaging.libcge.render.GPUOfflineRender;
import com.brimetro.musicbee.plugins.params.BaseParams;

public abstract class CGEBaseFilter extends AbstractFilter {

    private static final String TAG = "CGEBaseFilter";
    protected CGERender.IObtainResultCallback mObtainResultCallback;

    protected CGERender mRender;

    public CGEBaseFilter(FilterContext filterContext, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, boolean isHiResSource) {
        this(filterContext, srcBitmap, dstBitmap, params, null, null, isHiResSource);
    }

    public CGEBaseFilter(FilterContext filterContext, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, CGERender.IObtainResultCallback callback, boolean isHiResSource) {
        this(filterContext, srcBitmap, dstBitmap, params, null, callback, isHiResSource);
    }

    public CGEBaseFilter(FilterContext filterContext, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, ICGETextureLoader textureLoader, CGERender.IObtainResultCallback callback, boolean isHiResSource) {
        super(filterContext, srcBitmap, dstBitmap, params, isHiResSource);
        mObtainResultCallback = callback;

        // Longest side of the source, e.g. 3000 for a 3000x2000 bitmap, or 0 when there is no
        // source.
        int srcWidth = srcBitmap != null ? Math.max(srcBitmap.getWidth(), srcBitmap.getHeight()) : 0;
        int maxGpuSize = GLToolbox.getMaxGpuSize();
        // The GPU is used only with GL ES 2.0 support and a longest side below the reported
        // maximum; e.g. a 4096 side with a maximum of 4096 falls back to the CPU, while a maximum
        // of 0 skips the size check.
        final boolean shouldUseGlES2 = GLToolbox.checkGL20Support(mContext) &&
                (srcWidth < maxGpuSize || maxGpuSize == 0);
        if (shouldUseGlES2) {
            mRender = new GPUOfflineRender(mContext, mSrcBitmap, mDstBitmap, textureLoader, mObtainResultCallback);
        } else {
            mRender = new CPUImageRender(mContext, mSrcBitmap, mDstBitmap, textureLoader, mObtainResultCallback);
        }
    }

    public void setTextureLoader(ICGETextureLoader textureLoader) {
        mRender.setTextureLoader(textureLoader);
    }

    /**
     * The render receives the new bitmap before the field changes, so both refer to the same
     * source.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        mRender.setSourceBitmap(bitmap, true, false);
        mSrcBitmap = bitmap;
    }

    public void doFilterAsync() {
        // mParams must be set; with null params genScript cannot be called and a
        // NullPointerException follows.
        String script = mParams.genScript();
        mRender.processWithScriptAsync(script);
    }

    @Override
    public Bitmap doFilter() {
        String script = mParams.genScript();
        // Renders with no completion callback and returns mDstBitmap whatever the render wrote.
        mRender.processWithScript(script, mDstBitmap, null);
        return mDstBitmap;
    }

    @Override
    public void dispose() {
        super.dispose();
        // super.dispose has already cleared the fields; any error thrown by destroy is swallowed
        // so dispose always completes.
        try {
            mRender.destroy();
        } catch (Throwable ignore) {
        }
    }

    public boolean isTaskRunning() {
        return mRender.isTaskRunning();
    }

}
