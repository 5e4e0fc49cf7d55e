/*
 * An image view that draws its image and then strokes a rectangle over its clip bounds in the
 * current border color and width, plus an optional title in black at the origin. The constructor
 * sets defaults in initData and then lets the border_color and border_size attributes override
 * them. After that, changeBorder switches between a selected look (the selected color at 3dp) and
 * an invisible one (transparent at zero width), and invalidates the view so onDraw picks up the
 * new values.
 */
package com.zhihu.matisse.internal.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.utils.SizeUtils;

public class BorderImageView extends AppCompatImageView {
    public String title;
    // 边框宽度，此处我单位是px
    private int borderWidth;
    // 边框颜色
    private int borderColor;

    private int borderSelectedColor;
    private int borderTransitonColor;

    private Context mContext;

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // Defaults have to be set before the attributes are read, so that any attribute present
        // can replace them.
        initData();
        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView);
        // Black doubles as the "not given" marker, so a border_color attribute that is exactly
        // black leaves the color from initData in place.
        int border_color = a.getColor(R.styleable.BorderImageView_border_color, Color.BLACK);
        // A value of -1 marks the dimension as absent, and the width from initData (0) is kept.
        float border_size = a.getDimension(R.styleable.BorderImageView_border_size, -1);
        if (border_color != Color.BLACK) {
            this.borderColor = border_color;
        }
        if (border_size != -1) {
            this.borderWidth = (int) border_size;
        }
        a.recycle();
    }

    private void initData()
    {
        // The default border color and the selected color come from the same resource, and the
        // deselected color is transparent.
        borderColor = getResources().getColor(R.color.color_ffd712);
        borderSelectedColor = getResources().getColor(R.color.color_ffd712);
        borderTransitonColor = getResources().getColor(android.R.color.transparent);
        borderWidth = 0;
    }


    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = canvas.getClipBounds();
        Paint paint = new Paint();
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRect(rect, paint);
        // The stroke color is replaced before drawing the text, so the title is black whatever the
        // border color is.
        paint.setColor(Color.BLACK);
        if (title != null) {
            canvas.drawText(title, 0, 0, paint);
        }
    }

    public void changeBorder(boolean isSelected) {
        if (isSelected) {
            borderColor = borderSelectedColor;
            // SizeUtils.dp2px converts 3 dp, and the result is cast to whole pixels.
            borderWidth = (int) SizeUtils.dp2px(mContext, 3f);
        } else {
            borderColor = borderTransitonColor;
            borderWidth = 0;
        }
        // Invalidating makes onDraw run again with the new color and width.
        invalidate();
    }
}
