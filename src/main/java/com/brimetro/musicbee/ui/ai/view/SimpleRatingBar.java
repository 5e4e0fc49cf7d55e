/*
 * Draws five equal stars in equal cells across the padded width, filling the first round(rating)
 * of them, and turns touches into whole-star ratings. A touch-down saves the rating; every down or
 * move sets it from the cell under the finger; lift reports old and new to the listener only if
 * they differ, and cancel puts the saved rating back without reporting.
 */
package com.brimetro.musicbee.ui.ai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars for scoring. A tap or drag sets the rating to the star under the finger
 * (whole stars, 1 to 5) and tells the listener the old and the new rating; as an indicator the bar
 * only shows its rating.
 */
public class SimpleRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FILLED = Color.parseColor("#FFC107");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    public interface OnRatingChangedListener {
        void onRatingChange(float oldRating, float newRating);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;
    private boolean mIndicator;
    private OnRatingChangedListener mListener;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setRating(float rating) {
        // Clamps to 0..5: 7 becomes 5 and -1 becomes 0; fractions are kept, and drawing rounds
        // them.
        mRating = Math.max(0f, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    public void setIndicator(boolean indicator) {
        mIndicator = indicator;
    }

    public void setOnRatingChangedListener(OnRatingChangedListener listener) {
        mListener = listener;
    }

    /**
     * One star's cell is 24 dp, e.g. 48 px at density 2.0.
     */
    private float starSize() {
        return getResources().getDisplayMetrics().density * 24;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) starSize();
        // Asks for five cells wide and one cell high plus padding; resolveSize lets an exact or
        // tighter parent size win.
        setMeasuredDimension(resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // The star fits the smaller of cell width and inner height, scaled to 90% to leave a gap
        // between stars.
        float radius = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f * 0.9f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, radius);
            // Stars with an index below the rounded rating are filled: 3.5 rounds to 4 and fills
            // four.
            mPaint.setColor(i < Math.round(mRating) ? COLOR_FILLED : COLOR_EMPTY);
            canvas.drawPath(mStar, mPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Ten points alternate outer and inner radius, 36° apart, starting straight up at -90°.
        float inner = outer * 0.4f;
        mStar.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the gesture pass on when the bar only shows a rating or is
        // disabled.
        if (mIndicator || !isEnabled()) {
            return false;
        }
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // With no width yet, or padding taking all of it, there is no cell to hit.
        if (cell <= 0) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mRatingBeforeTouch = mRating;
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // ceil maps x to the cell under the finger: with 40 px cells x = 41 gives 2; at or
            // left of the padding it gives 0, raised to 1, and past the end it is capped at 5.
            int stars = (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
            setRating(Math.max(1, Math.min(STAR_COUNT, stars)));
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            // A tap on the star already set leaves the rating unchanged and reports nothing.
            if (mListener != null && mRatingBeforeTouch != mRating) {
                mListener.onRatingChange(mRatingBeforeTouch, mRating);
            }
            performClick();
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            // Cancel, as when a parent takes over the gesture, undoes the drag.
            setRating(mRatingBeforeTouch);
        }
        return action == MotionEvent.ACTION_CANCEL;
    }

    /** The rating when the finger went down; the listener gets it as the old rating. */
    private float mRatingBeforeTouch;

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
