package com.brimetro.musicbee.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Mask laid over a picture that is being uploaded: the part not uploaded yet (the top, shrinking
 * upwards as progress grows from 0 to 100) is darkened. setAnimationProgress moves to the new
 * progress smoothly, setCurrentProgress jumps to it.
 */
public class UploadProgressBar extends View {
    private static final int MAX = 100;
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProgress;
    private ValueAnimator mAnimator;

    public UploadProgressBar(Context context) {
        this(context, null);
    }

    public UploadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(Color.parseColor("#80000000"));
    }

    /** Shows {@code progress} (0..100) at once. */
    public void setCurrentProgress(int progress) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mProgress = clamp(progress);
        invalidate();
    }

    /** Moves from the progress shown to {@code progress} (0..100) in a short animation. */
    public void setAnimationProgress(int progress) {
        float target = clamp(progress);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (target <= mProgress) {
            mProgress = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration((long) ((target - mProgress) * 10));
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public int getProgress() {
        return (int) mProgress;
    }

    private static float clamp(int progress) {
        return Math.max(0, Math.min(MAX, progress));
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maskBottom = getHeight() * (1 - mProgress / MAX);
        if (maskBottom > 0) {
            canvas.drawRect(0, 0, getWidth(), maskBottom, mMaskPaint);
        }
    }
}
