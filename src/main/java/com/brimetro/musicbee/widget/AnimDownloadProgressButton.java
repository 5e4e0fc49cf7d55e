package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Button that shows a download: in the normal state (0) it is a filled button with its text; in
 * the downloading state (1) the fill grows from left to right with the progress and the text shows
 * the percentage.
 */
public class AnimDownloadProgressButton extends AppCompatTextView {
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = NORMAL;
    private float mProgress;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundPaint.setColor(Color.parseColor("#FFE1D6"));
        mProgressPaint.setColor(Color.parseColor("#FF7F48"));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    /** NORMAL (0) or DOWNLOADING (1). */
    public void setState(int state) {
        if (mState != state) {
            mState = state;
            invalidate();
        }
    }

    public int getState() {
        return mState;
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /** Shows {@code text} followed by the progress (0..100) in percent, and fills the button that far. */
    public void setProgressText(String text, float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        setText(progress > 0 ? text + (int) mProgress + "%" : text);
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        if (mState == DOWNLOADING) {
            canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
            int save = canvas.save();
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            canvas.restoreToCount(save);
        } else {
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
        super.onDraw(canvas);
    }
}
