package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image whose height follows its width: once a height ratio (height / width) is set, the view is
 * as tall as its width times the ratio. With limitHeight on, the height is kept to at least the
 * minimum height and the width is then worked out back from the height (never wider than offered).
 * Corners can be rounded as in RoundCornerImageView.
 */
public class DynamicHeightImageView extends RoundCornerImageView {
    private double mHeightRatio;
    private boolean mLimitHeight;
    private int mMinHeight;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeightRatio(double ratio) {
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    public void setLimitHeight(boolean limitHeight) {
        if (limitHeight != mLimitHeight) {
            mLimitHeight = limitHeight;
            requestLayout();
        }
    }

    /** The least height, in pixels, used while limitHeight is on. */
    public void setMinHeight(int minHeight) {
        mMinHeight = minHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mHeightRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * mHeightRatio);
        if (mLimitHeight && height < mMinHeight) {
            height = mMinHeight;
            width = Math.min(width, (int) (height / mHeightRatio));
        }
        setMeasuredDimension(width, height);
    }
}
