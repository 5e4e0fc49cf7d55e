package com.brimetro.musicbee.utils.float_socket;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;

/**
 * Holds the one floating notice view of the long connection and moves it to whichever activity is
 * in front: add creates it on the top activity, attach and detach follow the activities as they
 * come and go, addSocket shows a notice in it and remove takes it away for good.
 */
public class FloatSocketFloatUtils {

    private static volatile FloatSocketFloatUtils sInstance;

    private FloatSocketToolView mView;

    public static FloatSocketFloatUtils get() {
        if (sInstance == null) {
            synchronized (FloatSocketFloatUtils.class) {
                if (sInstance == null) {
                    sInstance = new FloatSocketFloatUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates the view if there is none yet and puts it on the top activity.
     */
    public FloatSocketFloatUtils add() {
        Activity top = ActivityUtils.getTopActivity();
        if (mView == null && top != null) {
            mView = new FloatSocketToolView(top.getApplicationContext());
        }
        if (top != null) {
            attach(top);
        }
        return this;
    }

    public void addSocket(FloatSocketBean data) {
        if (mView != null) {
            mView.addSocket(data);
        }
    }

    public void attach(Activity activity) {
        if (activity == null) {
            return;
        }
        attach(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private void attach(FrameLayout container) {
        if (container == null || mView == null) {
            return;
        }
        if (mView.getParent() == container) {
            return;
        }
        ViewParent parent = mView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.topMargin = BarUtils.getStatusBarHeight();
        container.addView(mView, params);
    }

    public void detach(Activity activity) {
        if (activity == null) {
            return;
        }
        FrameLayout container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (mView != null && container != null && mView.getParent() == container) {
            container.removeView(mView);
        }
    }

    public void remove() {
        if (mView != null) {
            ViewParent parent = mView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mView);
            }
            mView.releaseLayout();
            mView = null;
        }
    }
}
