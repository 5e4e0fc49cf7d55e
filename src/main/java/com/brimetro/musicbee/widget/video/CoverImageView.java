/*
 * Image view that can force its measured size to a width-to-height ratio, and lays itself out
 * again whenever the ratio is set.
 */
package com.brimetro.musicbee.widget.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CoverImageView extends AppCompatImageView {

    private boolean mBaseWidth = true;
    float ratio;

    public CoverImageView(Context context) {
        super(context);
    }

    public CoverImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width, height;
        // A ratio of zero or less, which is the default, keeps normal ImageView measuring.
        if (ratio > 0) {
            if (mBaseWidth) {
                width = MeasureSpec.getSize(widthMeasureSpec);
                // Width-driven: at 1080 px wide and ratio 1.5 the height becomes 720; the cast
                // truncates toward zero.
                height = (int) (width / ratio);
            } else {
                height = MeasureSpec.getSize(heightMeasureSpec);
                // Height-driven: 400 px tall at ratio 1.5 gives 600 px wide.
                width = (int) (height * ratio);
            }
            // Both specs become EXACTLY, so ImageView's own sizing takes the computed pair as it
            // is.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
