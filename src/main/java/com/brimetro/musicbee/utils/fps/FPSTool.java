/*
 * Measures frames per second with a Choreographer frame callback that reposts itself, and writes
 * the result to a label. Activity lifecycle callbacks move that label onto the resumed activity's
 * decor view. start begins both and stop ends both. Between a pause and the next resume there is
 * no label, so rates are computed but not shown.
 */
package com.brimetro.musicbee.utils.fps;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A debugging aid: counts the frames drawn each second and shows the number in a small label at
 * the top of whichever activity is in front.
 */
public final class FPSTool implements Application.ActivityLifecycleCallbacks, Choreographer.FrameCallback {
    private static final String TAG = "FPSTool";
    private static final long ONE_SECOND_NANOS = 1000000000L;

    private static volatile FPSTool mInstance;

    private Application application;
    private TextView mLabel;
    private long mWindowStartNanos;
    private int mFrames;
    private boolean mRunning;

    public static FPSTool getInstance() {
        if (mInstance == null) {
            synchronized (FPSTool.class) {
                if (mInstance == null) {
                    mInstance = new FPSTool();
                }
            }
        }
        return mInstance;
    }

    /**
     * Activities already resumed before this call get no label until their next resume, since the
     * lifecycle callbacks are registered here. Choreographer.getInstance belongs to the calling
     * thread, so start and stop must run on the same looper thread.
     */
    public void start(Application application) {
        if (mRunning) {
            return;
        }
        mRunning = true;
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // Zero means no window has begun, so the first frame after start opens a fresh one-second
        // window.
        mWindowStartNanos = 0;
        mFrames = 0;
        Choreographer.getInstance().postFrameCallback(this);
        Log.d(TAG, "start");
    }

    public void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        Choreographer.getInstance().removeFrameCallback(this);
        removeLabel();
        application.unregisterActivityLifecycleCallbacks(this);
        application = null;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // A callback posted before stop may still arrive; returning here ends the loop without
        // reposting.
        if (!mRunning) {
            return;
        }
        if (mWindowStartNanos == 0) {
            mWindowStartNanos = frameTimeNanos;
        }
        mFrames++;
        long elapsed = frameTimeNanos - mWindowStartNanos;
        if (elapsed >= ONE_SECOND_NANOS) {
            // Dividing by the real elapsed time corrects for windows longer than a second.
            // Example: 58 frames over 1,050,000,000 ns gives about 55.2, shown as 55.
            int fps = (int) Math.round(mFrames * (double) ONE_SECOND_NANOS / elapsed);
            if (mLabel != null) {
                mLabel.setText("FPS " + fps);
            }
            mWindowStartNanos = frameTimeNanos;
            mFrames = 0;
        }
        // A frame callback runs once, so reposting on every frame keeps the count going.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Clears any label left on a previous activity so that only one is shown.
        removeLabel();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TextView label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0x99000000);
        label.setTextSize(12);
        label.setPadding(12, 4, 12, 4);
        label.setText("FPS --");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The decor view is a FrameLayout, so these params float the label at the top centre over
        // the content.
        decor.addView(label, params);
        mLabel = label;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        removeLabel();
    }

    private void removeLabel() {
        if (mLabel != null && mLabel.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLabel.getParent()).removeView(mLabel);
        }
        mLabel = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
