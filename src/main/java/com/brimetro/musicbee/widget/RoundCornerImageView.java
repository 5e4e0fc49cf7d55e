/*
 * Clips the image's drawing to a rounded rectangle covering the whole view, with a separate radius
 * for each corner. Each setter stores its radius and invalidates, and onDraw rebuilds the clip
 * path on every pass from the current size. That way both radius and size changes take effect on
 * the next draw. When no radius is above zero, the image is drawn with no clip at all.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView clipped to a rounded rectangle; each corner's radius can be set on its own. All radii
 * are 0 (square corners) until set.
 */
public class RoundCornerImageView extends AppCompatImageView {
    private float mLeftTopRadius;
    private float mRightTopRadius;
    private float mRightBottomRadius;
    private float mLeftBottomRadius;
    /**
     * Kept as fields and reused between draws, so onDraw allocates only the radii array.
     */
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets all four corners to {@code radius} pixels. */
    public void setCornerRadius(float radius) {
        setCornerRadius(radius, radius, radius, radius);
    }

    /** Sets the corners, clockwise from the top left, in pixels. */
    public void setCornerRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        mLeftTopRadius = leftTop;
        mRightTopRadius = rightTop;
        mRightBottomRadius = rightBottom;
        mLeftBottomRadius = leftBottom;
        invalidate();
    }

    public void setLeftTopRadius(float radius) {
        mLeftTopRadius = radius;
        invalidate();
    }

    public void setRightTopRadius(float radius) {
        mRightTopRadius = radius;
        invalidate();
    }

    public void setRightBottomRadius(float radius) {
        mRightBottomRadius = radius;
        invalidate();
    }

    public void setLeftBottomRadius(float radius) {
        mLeftBottomRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or negative radii would round nothing, so the path and the clip are skipped
        // entirely in that case.
        if (mLeftTopRadius <= 0 && mRightTopRadius <= 0 && mRightBottomRadius <= 0 && mLeftBottomRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        // addRoundRect takes an x and a y radius for each corner, clockwise from the top left,
        // which is why each value appears twice.
        mClipPath.addRoundRect(mRect, new float[]{
                mLeftTopRadius, mLeftTopRadius, mRightTopRadius, mRightTopRadius,
                mRightBottomRadius, mRightBottomRadius, mLeftBottomRadius, mLeftBottomRadius}, Path.Direction.CW);
        // The save and restore limit the clip to this view's content, so anything drawn on the
        // canvas afterwards is not cut off.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
