/*
 * Wraps an ImageView in a weak reference, so a loader can show a bitmap or resource in it, spot
 * when the view is gone, and compare targets by id. Setters refuse when the view is collected or
 * the call is off the main thread.
 */
package com.brimetro.musicbee.plugins.imageaware;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * An ImageView held weakly, so a pending load does not keep a finished screen alive. Images are
 * set only on the main thread.
 */
public class ImageViewAware implements ImageAware {

    private final Reference<ImageView> mViewRef;

    public ImageViewAware(ImageView imageView) {
        mViewRef = new WeakReference<>(imageView);
    }

    @Override
    public int getId() {
        View view = mViewRef.get();
        // Once the view is collected, the id falls back to the wrapper's own identity hash, so it
        // no longer matches other wrappers of the same view.
        return view == null ? super.hashCode() : view.hashCode();
    }

    @Override
    public ImageView getWrappedView() {
        return mViewRef.get();
    }

    @Override
    public boolean isCollected() {
        return mViewRef.get() == null;
    }

    @Override
    public boolean setImageBitmap(Bitmap bitmap) {
        ImageView view = mViewRef.get();
        // Off the main thread the call returns false without touching the view, so the caller
        // cannot tell this case from a collected view.
        if (view == null || Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }
        view.setImageBitmap(bitmap);
        return true;
    }

    @Override
    public boolean setImageResource(int resId) {
        ImageView view = mViewRef.get();
        if (view == null || Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }
        view.setImageResource(resId);
        return true;
    }
}
