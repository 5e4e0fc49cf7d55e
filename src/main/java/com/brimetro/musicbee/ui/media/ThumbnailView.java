package com.brimetro.musicbee.ui.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The cut frame laid over a video's strip of thumbnails: its left and right borders are dragged to
 * choose the part of the video to keep (never closer together than the minimum interval); the part
 * outside is dimmed. The listener hears the borders' positions while they move and when a drag
 * ends.
 */
public class ThumbnailView extends View {
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final float mBorderWidth;
    private final float mTouchSlop;
    private float mLeft;
    private float mRight = -1;
    private int mMinInterval;
    /** 0 none, 1 left border, 2 right border. */
    private int mDragging;
    private OnScrollBorderListener mListener;

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBorderWidth = 4 * density;
        mTouchSlop = 24 * density;
        mFramePaint.setColor(Color.parseColor("#FF7F48"));
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(mBorderWidth);
        mShadePaint.setColor(Color.parseColor("#99000000"));
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        mListener = listener;
    }

    /** The least distance, in pixels, between the two borders. */
    public void setMinInterval(int minInterval) {
        mMinInterval = Math.max(0, minInterval);
    }

    /** The left border's position from the view's left, in pixels. */
    public float getLeftInterval() {
        return mLeft;
    }

    /** The right border's position from the view's left, in pixels. */
    public float getRightInterval() {
        return mRight < 0 ? getWidth() : mRight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRight < 0 || mRight > w) {
            mRight = w;
        }
        mLeft = Math.min(mLeft, mRight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = getRightInterval();
        canvas.drawRect(0, 0, mLeft, getHeight(), mShadePaint);
        canvas.drawRect(right, 0, getWidth(), getHeight(), mShadePaint);
        float half = mBorderWidth / 2;
        canvas.drawRect(mLeft + half, half, right - half, getHeight() - half, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float right = getRightInterval();
                if (Math.abs(x - mLeft) <= mTouchSlop && Math.abs(x - mLeft) <= Math.abs(x - right)) {
                    mDragging = 1;
                } else if (Math.abs(x - right) <= mTouchSlop) {
                    mDragging = 2;
                } else {
                    mDragging = 0;
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 1) {
                    mLeft = Math.max(0, Math.min(x, getRightInterval() - mMinInterval));
                } else if (mDragging == 2) {
                    mRight = Math.min(getWidth(), Math.max(x, mLeft + mMinInterval));
                } else {
                    return false;
                }
                invalidate();
                if (mListener != null) {
                    mListener.OnScrollBorder(mLeft, getRightInterval());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging != 0) {
                    mDragging = 0;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (mListener != null) {
                        mListener.onScrollStateChange();
                    }
                    return true;
                }
                return false;
        }
        return super.onTouchEvent(event);
    }

    public interface OnScrollBorderListener {
        /** The borders moved; both are positions from the left, in pixels. */
        void OnScrollBorder(float leftDistance, float rightDistance);

        /** A drag of a border ended. */
        void onScrollStateChange();
    }
}
