/*
 * Shows a running recording timer: one animator counts from 0 to 15 and writes each value, with
 * one decimal, into the video_recording_time format string. The animator is built once in the
 * constructor; startAnimation and stopAnimation start and cancel it.
 */
package com.brimetro.musicbee.ui.media;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.brimetro.musicbee.R;

import java.text.DecimalFormat;

public class MediaRecordTextView extends AppCompatTextView {

    private Paint mTextPaint;

    private int mTextColor;

    private ValueAnimator mValueAnimator;

    /**
     * "#0.0" keeps at least one integer digit and rounds to one decimal, e.g. 3.46 becomes "3.5"
     * and 0.04 becomes "0.0".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#0.0");

    private Context mContext;

    public MediaRecordTextView(Context context) {
        this(context, null);
    }

    public MediaRecordTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaRecordTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextColor = Color.WHITE;
        mContext = context;
        setAnimationProgress();
    }

    public void setAnimationProgress() {
        // Value range and duration both span 15 seconds, so with the linear interpolator the value
        // equals the elapsed seconds.
        mValueAnimator = ValueAnimator.ofFloat(0, 15).setDuration(15 * 1000);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            setText(String.format(
                            mContext.getString(R.string.video_recording_time), decimalFormat.format(f)));
        });
    }

    public void startAnimation() {
        if (mValueAnimator != null) {
            mValueAnimator.start();
        }
    }

    public void stopAnimation() {
        if (mValueAnimator != null) {
            // Cancelling leaves the last written time on screen.
            mValueAnimator.cancel();
        }
    }
}
