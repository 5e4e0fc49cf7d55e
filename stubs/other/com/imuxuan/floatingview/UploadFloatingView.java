// Stand-in for the floatingview library (com.imuxuan.floatingview, not served): shows the floating
// upload view over the content of the top activity while an upload runs (add) and takes it away
// (remove).
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;

public class UploadFloatingView {

    private static final UploadFloatingView INSTANCE = new UploadFloatingView();

    private FloatingMagnetViewCanNotMove mView;
    private MagnetViewListenerCanNotMove mListener;

    public static UploadFloatingView get() {
        return INSTANCE;
    }

    public UploadFloatingView add() {
        if (mView != null) {
            return this;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return this;
        }
        mView = new FloatingMagnetViewCanNotMove(activity);
        mView.setMagnetViewListener(mListener);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(mView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        return this;
    }

    public UploadFloatingView listener(MagnetViewListenerCanNotMove listener) {
        mListener = listener;
        if (mView != null) {
            mView.setMagnetViewListener(listener);
        }
        return this;
    }

    public UploadFloatingView remove() {
        final FloatingMagnetViewCanNotMove view = mView;
        if (view == null) {
            return this;
        }
        mView = null;
        view.post(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
        if (view.getMagnetViewListener() != null) {
            view.getMagnetViewListener().onRemove(view);
        }
        return this;
    }
}
