/*
 * Applies an effect script, then blends the rendered result with the source by the params' blend
 * factor. The render writes into mTextureBitmap, and postProcessing records the effect id in
 * preFxId before computeBlend composites source and texture into the destination. preFxId caches
 * the last applied effect so that a repeat call with the same id can skip rendering;
 * setSourceBitmap, resetFilter and invalid params reset it to -1. Instances below ORIGINAL level
 * are not hi-res and also keep an ARGB_8888 swap bitmap for blending.
 */
package com.brimetro.musicbee.plugins.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.Log;

import com.everimaging.libcge.CGERender;
import com.brimetro.musicbee.plugins.InternalPlugin;
import com.brimetro.musicbee.plugins.params.BaseParams;
import com.brimetro.musicbee.plugins.params.EffectsParams;
import com.brimetro.musicbee.utils.BitmapUtils;

public class FxEffectFilter extends CGEBaseFilter {
    private static final String TAG = "FxEffectFilter";
    /**
     * Only set and read through setIsRunning and isRunning; filtering never consults it.
     */
    private boolean mIsRunning;
    /**
     * Scratch canvas target the size of the source, created only when not hi-res.
     */
    private Bitmap mDstSwapBitmap;
    /**
     * Holds the raw render output before it is blended into the destination.
     */
    private Bitmap mTextureBitmap;
    private Paint mBlendPaint;
    private Paint mSrcPaint;
    /**
     * Id of the last effect blended into the destination; -1 means none, which forces the next
     * render.
     */
    private int preFxId = -1;

    /**
     * Set by dispose and checked in finalize so cleanup runs at most once from this class.
     */
    private boolean mDisposed = false;

    public FxEffectFilter(FilterContext filterContext, Bitmap srcBitmap, Bitmap dstBitmap, EffectsParams params) {
        this(filterContext, srcBitmap, dstBitmap, params, AssetsLevel.ORIGINAL);
    }

    public FxEffectFilter(FilterContext filterContext, Bitmap srcBitmap, Bitmap dstBitmap, EffectsParams params, AssetsLevel level) {
        this(filterContext, srcBitmap, dstBitmap, params, null, level);
    }

    public FxEffectFilter(FilterContext filterContext, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, CGERender.IObtainResultCallback callback, AssetsLevel level) {
        // The hi-res flag is true only for ORIGINAL; MEDIUM and SMALL instances get a swap bitmap
        // and may call computeBlend().
        super(filterContext, srcBitmap, dstBitmap, params, callback, level == AssetsLevel.ORIGINAL);
        if (srcBitmap != null) {
            mTextureBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), srcBitmap.getConfig());
        }

        if (!isHiResSource && srcBitmap != null) {
            mDstSwapBitmap = BitmapUtils.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        mBlendPaint = new Paint(Paint.DITHER_FLAG);
        mBlendPaint.setFilterBitmap(true);

        mSrcPaint = new Paint(Paint.DITHER_FLAG);
        // SRC mode overwrites every pixel, alpha included, so old swap contents never leak into a
        // blend.
        mSrcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        mSrcPaint.setFilterBitmap(true);
    }

    @Override
    public void setSourceBitmap(Bitmap bitmap) {
        super.setSourceBitmap(bitmap);
        // A new source invalidates the cached result, so the next doFilter renders even when the
        // effect id is unchanged.
        preFxId = -1;
        if (bitmap != null) {
            // The old bitmaps are recycled and re-created at the new source size, keeping texture,
            // swap and source dimensions equal for blending.
            if (mTextureBitmap != null && !mTextureBitmap.isRecycled()) {
                mTextureBitmap.recycle();
            }
            mTextureBitmap = BitmapUtils.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        }

        if (!isHiResSource && bitmap != null) {
            if (mDstSwapBitmap != null && !mDstSwapBitmap.isRecycled()) {
                mDstSwapBitmap.recycle();
            }
            mDstSwapBitmap = BitmapUtils.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * preFxId is left unchanged, so doFilter(false) with the same effect id returns this bitmap
     * without rendering into it.
     */
    public void setDstBitmap(Bitmap dstBitmap) {
        this.mDstBitmap = dstBitmap;
    }

    @Override
    public void dispose() {
        super.dispose();
        // super.dispose already cleared src and dst; the texture and swap bitmaps are dropped here
        // without being recycled.
        mSrcBitmap = null;
        mDstBitmap = null;
        mTextureBitmap = null;
        mDstSwapBitmap = null;

        mDisposed = true;
    }

    public void resetFilter(boolean preserveSrc) {
        // Copies the source pixels into the destination to show the original; preFxId is reset
        // either way so the next doFilter renders again.
        if (preserveSrc && mSrcBitmap != null && mDstBitmap != null) {
            BitmapUtils.copyPixels(mSrcBitmap, mDstBitmap);
        }
        preFxId = -1;
    }

    public void resetFilter() {
        resetFilter(true);
    }

    @Override
    protected void finalize() throws Throwable {
        if (!mDisposed) {
            dispose();
        }
        super.finalize();
    }

    @Override
    public EffectsParams getParams() {
        return (EffectsParams) mParams;
    }

    public void setParams(EffectsParams params) {
        mParams = params;
    }

    @Override
    public Bitmap doFilter() {
        return doFilter(false);
    }

    public Bitmap doFilter(boolean forceProcess) {
        // Null params, an id of -1 or an empty effect script count as no effect: the original
        // pixels are restored and returned.
        if (!hasValidParam()) {
            preFxId = -1;
            return recoverToOrg();
        }

        Bitmap dstBitmap = mDstBitmap;
        // A null, recycled or immutable destination is replaced by a new bitmap that is not stored
        // in mDstBitmap; because it then differs from mDstBitmap, the cache shortcut below is
        // skipped and the new bitmap is rendered into.
        if (dstBitmap == null || dstBitmap.isRecycled() || !dstBitmap.isMutable()) {
            dstBitmap = BitmapUtils.createBitmap(mSrcBitmap.getWidth(), mSrcBitmap.getHeight(), mSrcBitmap.getConfig());
        }
        // If the effect id is the same and the destination was kept, the existing pixels are
        // returned without rendering or blending.
        if (!isEffectChanged() && !forceProcess && dstBitmap == mDstBitmap) {
            return dstBitmap;
        }

        if (mTextureBitmap == null || mTextureBitmap.isRecycled()) {
            mTextureBitmap = BitmapUtils.createBitmap(mSrcBitmap.getWidth(), mSrcBitmap.getHeight(), mSrcBitmap.getConfig());
        }

        final Bitmap finalResult = dstBitmap;

        // The render writes into the texture bitmap, and the lambda then blends that texture into
        // finalResult and updates preFxId.
        mRender.processWithScript(mParams.genScript(), mTextureBitmap, () -> postProcessing(finalResult));
        return dstBitmap;
    }

    @Override
    public void doFilterAsync() {
        if (!hasValidParam()) {
            preFxId = -1;
            if (mObtainResultCallback != null) {
                mObtainResultCallback.onObtainCompletion(recoverToOrg());
            }
            return;
        }


        Bitmap dstBitmap = mDstBitmap;
        if (dstBitmap == null || dstBitmap.isRecycled() || !dstBitmap.isMutable()) {
            dstBitmap = BitmapUtils.createBitmap(mSrcBitmap.getWidth(), mSrcBitmap.getHeight(), mSrcBitmap.getConfig());
        }
        // Unlike doFilter, a replaced destination does not force a render; with an unchanged id
        // the existing texture is blended again and handed to the callback, and without a callback
        // nothing happens.
        if (!isEffectChanged()) {
            if (mObtainResultCallback != null) {
                postProcessing(dstBitmap);
                mObtainResultCallback.onObtainCompletion(dstBitmap);
            }
            return;
        }

        if (mTextureBitmap == null || mTextureBitmap.isRecycled()) {
            mTextureBitmap = BitmapUtils.createBitmap(mSrcBitmap.getWidth(), mSrcBitmap.getHeight(), mSrcBitmap.getConfig());
        }

        final Bitmap finalResult = dstBitmap;

        // postProcessing runs as the render's completion step, blending into finalResult once the
        // texture bitmap is filled.
        mRender.processWithScriptAsync(mParams.genScript(), mTextureBitmap, () -> postProcessing(finalResult));
    }

    public void setIsRunning(boolean boo) {
        this.mIsRunning = boo;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    private void postProcessing(Bitmap finalResult) {
        EffectsParams params = getParams();
        if (params != null) {
            // preFxId is updated before blending, so isEffectChanged reports false for the same id
            // on the next call.
            preFxId = params.getId();
            computeBlend(mSrcBitmap, finalResult, mTextureBitmap, getParams());
        }
    }

    private boolean isEffectChanged() {
        // Null params count as unchanged.
        return mParams != null && getParams().getId() != preFxId;
    }

    private boolean hasValidParam() {
        boolean isEffect = mParams != null;

        if (isEffect) {
            EffectsParams params = getParams();
            // An id of -1 marks "no effect", and a script is required as well.
            isEffect = params.getId() != -1 && !TextUtils.isEmpty(params.getEffectScript());
        }
        return isEffect;
    }

    private Bitmap recoverToOrg() {
        Bitmap dstBitmap = mDstBitmap;
        // With no destination, a fresh ARGB_8888 copy of the source is returned; the texture is
        // recycled and nulled so doFilter re-creates it.
        if (dstBitmap == null) {
            dstBitmap = BitmapUtils.copy(mSrcBitmap, Bitmap.Config.ARGB_8888);
        } else {
            BitmapUtils.copyPixels(mSrcBitmap, dstBitmap);
        }

        if (mTextureBitmap != null && !mTextureBitmap.isRecycled()) {
            mTextureBitmap.recycle();
            mTextureBitmap = null;
        }
        return dstBitmap;
    }

    public void computeBlend() {
        // Re-blends the current texture with the current blend factor without running the script
        // again; it throws for ORIGINAL-level instances.
        if (isHiResSource) {
            throw new IllegalStateException("compute blend just used for UI operation");
        }
        computeBlend(mSrcBitmap, mDstBitmap, mTextureBitmap, (EffectsParams) mParams);
    }

    @Deprecated
    public void setInternalPlugin(InternalPlugin value) {
    }

    private void computeBlend(Bitmap srcBitmap, Bitmap dstBitmap, Bitmap textureBitmap, EffectsParams params) {
        if (dstBitmap == null || dstBitmap.isRecycled() || !dstBitmap.isMutable()) {
            Log.e(TAG, "compute blend with invalid bitmap");
            return;
        }
        final boolean isHiResSource = this.isHiResSource;
        // With a blend of 0.6, the source is first drawn with SRC, then drawn again at alpha 102,
        // then the texture at alpha 153; a blend of 1 or more copies the texture straight in, and
        // a null texture leaves the destination untouched.
        if (params.getBlend() < 1.0f && textureBitmap != null) {
            long t = System.currentTimeMillis();
            // 高清源直接绘制到目标图，否则先绘制到交换图再拷贝
            Bitmap swapBitmap = isHiResSource ? dstBitmap : mDstSwapBitmap;
            Canvas canvas = new Canvas(swapBitmap);
            canvas.drawBitmap(srcBitmap, 0.0F, 0.0F, mSrcPaint);
            // The cast truncates, e.g. 0.5 × 255 = 127.5 gives 127, so the source pass uses alpha
            // 128.
            int alpha = (int) (params.getBlend() * 255.0F);
            mBlendPaint.setAlpha(255 - alpha);
            canvas.drawBitmap(srcBitmap, 0.0f, 0.0f, mBlendPaint);
            mBlendPaint.setAlpha(alpha);
            canvas.drawBitmap(textureBitmap, 0.0f, 0.0f, mBlendPaint);
            if (swapBitmap != dstBitmap) {
                BitmapUtils.copyPixels(swapBitmap, dstBitmap);
            }
            t = System.currentTimeMillis() - t;

        } else if (params.getBlend() >= 1.0f && textureBitmap != null) {
            BitmapUtils.copyPixels(textureBitmap, dstBitmap);
        }
    }

}
