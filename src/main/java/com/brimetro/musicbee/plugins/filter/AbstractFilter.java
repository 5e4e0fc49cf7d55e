/*
 * Base class for filters that turn a source bitmap into a destination bitmap using a parameter
 * object. Every constructor funnels into the five-argument one, which takes the Context from the
 * FilterContext; subclasses supply doFilter. dispose drops the references and sets isDestroy, and
 * finalize calls dispose only if that has not happened yet.
 */
package com.brimetro.musicbee.plugins.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.brimetro.musicbee.plugins.params.BaseParams;

public abstract class AbstractFilter {

    protected Context mContext;
    protected FilterContext mFilterContext;
    protected Bitmap mSrcBitmap;
    protected Bitmap mDstBitmap;

    protected BaseParams mParams;
    protected boolean isDestroy;  // 是否已经销毁
    protected boolean isHiResSource; // 是否为高清数据源

    public AbstractFilter(FilterContext filterContext, Bitmap srcBitmap, Bitmap dstBitmap) {
        this(filterContext, srcBitmap, dstBitmap, null, false);
    }

    public AbstractFilter(FilterContext filterContext, Bitmap srcBitmap, Bitmap dstBitmap, boolean isHiResSource) {
        this(filterContext, srcBitmap, dstBitmap, null, isHiResSource);
    }

    /**
     * filterContext must not be null, because getContext is called on it here; the shorter
     * constructors pass null params.
     */
    public AbstractFilter(FilterContext filterContext, Bitmap srcBitmap, Bitmap dstBitmap, BaseParams params, boolean isHiResSource) {
        this.isHiResSource = isHiResSource;
        this.mFilterContext = filterContext;
        this.mContext = filterContext.getContext();
        this.mSrcBitmap = srcBitmap;
        this.mDstBitmap = dstBitmap;
        this.mParams = params;
        isDestroy = false;
    }


    /**
     * Dispose filters
     */
    public void dispose() {
        // Only references are cleared; the bitmaps are not recycled here, so their owner must free
        // them.
        this.mParams = null;
        this.mSrcBitmap = null;
        this.mDstBitmap = null;
        isDestroy = true;
    }

    public BaseParams getParams() {
        return mParams;
    }

    public Bitmap getDstBitmap() {
        return mDstBitmap;
    }

    public Bitmap getSrcBitmap() {
        return mSrcBitmap;
    }

    /**
     * Apply filters
     */
    public abstract Bitmap doFilter();

    /**
     * Fallback cleanup when the object is collected without dispose; the isDestroy check keeps
     * dispose from running twice.
     */
    @Override
    protected void finalize() throws Throwable {
        if (!isDestroy) {
            dispose();
        }
        super.finalize();
    }

    /**
     * Supplies the Android Context the filter and its renders need.
     */
    public interface FilterContext {

        Context getContext();
    }
}
