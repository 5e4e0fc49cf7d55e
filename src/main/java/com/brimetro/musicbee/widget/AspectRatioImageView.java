package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image kept at an aspect ratio (height / width) once one is set: the height is the measured width
 * times the ratio. Corners can be rounded as in RoundCornerImageView.
 */
public class AspectRatioImageView extends RoundCornerImageView {
    private float mAspectRatio;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != mAspectRatio) {
            mAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatio <= 0 || Float.isInfinite(mAspectRatio) || Float.isNaN(mAspectRatio)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, (int) (width * mAspectRatio));
    }
}
