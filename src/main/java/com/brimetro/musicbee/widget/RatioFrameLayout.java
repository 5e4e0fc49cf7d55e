/*
 * FrameLayout whose height, once a positive finite ratio is set, is forced to the offered width
 * times that ratio. A ratio that is zero, negative, infinite or NaN leaves normal measuring in
 * place.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout as tall as its width times a ratio (height / width), once a ratio is set.
 */
public class RatioFrameLayout extends FrameLayout {
    private float mRatio;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        if (ratio != mRatio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0 && !Float.isInfinite(mRatio)) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 720 with a ratio of 0.75 gives an exact height of 540. The
            // product is truncated, not rounded.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
