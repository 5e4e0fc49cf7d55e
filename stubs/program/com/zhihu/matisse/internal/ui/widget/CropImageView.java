// Stand-in for the Matisse media picker (com.zhihu.matisse, the fork this app uses): the crop screen's image,
// fitted into the view, under a fixed crop frame (a rectangle or a circle) centred on it.
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    /** The shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private final Paint mBorder = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Style mStyle = Style.RECTANGLE;
    private int mFocusWidth;
    private int mFocusHeight;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setColor(Color.WHITE);
        mBorder.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** The frame's shape and size in pixels (0 makes it 80% of the view's width, square). */
    public void setFrame(Style style, int focusWidth, int focusHeight) {
        mStyle = style == null ? Style.RECTANGLE : style;
        mFocusWidth = focusWidth;
        mFocusHeight = focusHeight;
        invalidate();
    }

    /** The crop frame, in view coordinates. */
    public RectF getCropRect() {
        float width = mFocusWidth > 0 ? Math.min(mFocusWidth, getWidth()) : getWidth() * 0.8f;
        float height = mFocusHeight > 0 ? Math.min(mFocusHeight, getHeight()) : width;
        if (mStyle == Style.CIRCLE) {
            width = height = Math.min(width, height);
        }
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        return new RectF(left, top, left + width, top + height);
    }

    /** Where the image is drawn, in view coordinates; null without an image. */
    public RectF getImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = getCropRect();
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (mStyle == Style.CIRCLE) {
            outside.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, Path.Direction.CW);
        } else {
            outside.addRect(frame, Path.Direction.CW);
        }
        Paint shade = new Paint();
        shade.setColor(Color.parseColor("#99000000"));
        canvas.drawPath(outside, shade);
        if (mStyle == Style.CIRCLE) {
            canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, mBorder);
        } else {
            canvas.drawRect(frame, mBorder);
        }
    }
}
