/*
 * Draws a shadow behind the first child only. The shadow comes from a rounded rectangle painted
 * with a transparent fill and a shadow layer, so only the blurred, offset shadow shows around the
 * child. Size, offset, corner radius and colour are read from the ShadowContainer XML attributes
 * in the constructor and stay fixed. Only drawShadow changes later, through setDrawShadow, which
 * redraws just when the value really changes.
 */
package com.brimetro.musicbee.view;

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
 * A container that draws a soft shadow around its child (a rounded rectangle the size of the
 * child, shifted by deltaX/deltaY). The shadow can be switched on and off, e.g. to mark the
 * chosen item.
 */
public class ShadowContainer extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private final float deltaLength;
    private final float deltaX;
    private final float deltaY;
    private boolean drawShadow;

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
        float shadowRadius = a.getDimension(R.styleable.ShadowContainer_containerShadowRadius, 0);
        cornerRadius = a.getDimension(R.styleable.ShadowContainer_containerCornerRadius, 0);
        deltaLength = a.getDimension(R.styleable.ShadowContainer_containerDeltaLength, 0);
        deltaX = a.getDimension(R.styleable.ShadowContainer_deltaX, 0);
        deltaY = a.getDimension(R.styleable.ShadowContainer_deltaY, 0);
        drawShadow = a.getBoolean(R.styleable.ShadowContainer_enable, true);
        a.recycle();
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.TRANSPARENT);
        // A shadow radius of 0 would remove the shadow layer, so the radius is kept at 0.01 or
        // more. deltaX and deltaY shift the shadow, not the rectangle.
        shadowPaint.setShadowLayer(Math.max(shadowRadius, 0.01f), deltaX, deltaY, shadowColor);
        setWillNotDraw(false);
        // Shadow layers on shapes are not drawn by hardware acceleration on older platform
        // versions, so this view is drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDrawShadow(boolean drawShadow) {
        if (this.drawShadow != drawShadow) {
            this.drawShadow = drawShadow;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawShadow && getChildCount() > 0) {
            View child = getChildAt(0);
            // deltaLength shrinks the rectangle on every side. A child spanning 0 to 100 with
            // deltaLength 4 gives 4 to 96, which pulls the shadow in under the child.
            rect.set(child.getLeft() + deltaLength, child.getTop() + deltaLength,
                    child.getRight() - deltaLength, child.getBottom() - deltaLength);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        }
        // Children are drawn after the shadow so the child covers the rectangle and only the
        // shadow around it stays visible.
        super.dispatchDraw(canvas);
    }
}
