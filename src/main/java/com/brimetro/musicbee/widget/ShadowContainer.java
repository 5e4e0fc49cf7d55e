/*
 * Draws a rounded rectangle with a shadow layer behind the first child, then lets the children
 * draw over it. The shape follows the child's bounds, inset on each side by containerDeltaLength.
 * The shadow is shifted by deltaX and deltaY and blurred by the shadow radius. All of these are
 * read from XML attributes and fixed after construction; only the shadow colour and whether the
 * shadow is drawn can change later.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brimetro.musicbee.R;

/**
 * Frame that draws a soft shadow around its (first) child, a rounded rectangle set in by
 * containerDeltaLength and moved by deltaX/deltaY; the shadow's colour can be changed in code
 * (for example to mark the chosen one of several boxes).
 */
public class ShadowContainer extends FrameLayout {
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mCornerRadius;
    private final float mDeltaLength;
    private final float mShadowRadius;
    private final float mDeltaX;
    private final float mDeltaY;
    private boolean mDrawShadow;

    public ShadowContainer(Context context) {
        this(context, null);
    }

    public ShadowContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowContainer);
        int shadowColor = a.getColor(R.styleable.ShadowContainer_containerShadowColor, Color.parseColor("#33000000"));
        // Paint removes the shadow layer when the radius is 0, so the radius is kept at no less
        // than 0.01 for a missing or zero attribute.
        mShadowRadius = Math.max(a.getDimension(R.styleable.ShadowContainer_containerShadowRadius, 0), 0.01f);
        mCornerRadius = a.getDimension(R.styleable.ShadowContainer_containerCornerRadius, 0);
        mDeltaLength = a.getDimension(R.styleable.ShadowContainer_containerDeltaLength, 0);
        mDeltaX = a.getDimension(R.styleable.ShadowContainer_deltaX, 0);
        mDeltaY = a.getDimension(R.styleable.ShadowContainer_deltaY, 0);
        mDrawShadow = a.getBoolean(R.styleable.ShadowContainer_enable, true);
        a.recycle();
        mShadowPaint.setStyle(Paint.Style.FILL);
        // The rectangle's own fill colour is set only here; setShadowColor changes just the shadow
        // layer.
        mShadowPaint.setColor(Color.TRANSPARENT);
        setShadowColor(shadowColor);
        setWillNotDraw(false);
        // On hardware-accelerated canvases before API 28, shadow layers are drawn only for text,
        // so this view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setShadowColor(int color) {
        mShadowPaint.setShadowLayer(mShadowRadius, mDeltaX, mDeltaY, color);
        invalidate();
    }

    public void setDrawShadow(boolean drawShadow) {
        if (mDrawShadow != drawShadow) {
            mDrawShadow = drawShadow;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mDrawShadow && getChildCount() > 0) {
            View child = getChildAt(0);
            // For example, a child at 0,0-200,100 with a delta length of 10 gives the rectangle
            // 10,10-190,90.
            mRect.set(child.getLeft() + mDeltaLength, child.getTop() + mDeltaLength,
                    child.getRight() - mDeltaLength, child.getBottom() - mDeltaLength);
            canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mShadowPaint);
        }
        // The rectangle is drawn before the children, so they paint over it.
        super.dispatchDraw(canvas);
    }
}
