/*
 * ImageView that, once given a positive expected width-to-height ratio, measures itself to exactly
 * that ratio from the width it is offered, or from the offered height when width-based sizing is
 * turned off. While a row layout has installed a size delegate, the computed height (or width) is
 * replaced by the delegate's uniform value, which is how a row forces all its tiles to one height.
 */
package com.brimetro.musicbee.widget.group;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class TileImageView extends AppCompatImageView {

    private float mExpectRatio; // 估测期望的长宽比例
    private boolean mBaseWidth = true; // 是否参考宽度

    public TileImageView(final Context context) {
        super(context);
    }

    public TileImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TileImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With ratio 2 and 540 pixels of width, the view measures 540 by 270; a ratio of 0 or less
     * keeps normal ImageView measuring.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpectRatio > 0.0) {
            int newWidth, newHeight;
            if (mBaseWidth) {
                newWidth = MeasureSpec.getSize(widthMeasureSpec);
                newHeight = Math.round(newWidth / mExpectRatio);
                newHeight = uniformTargetSize(newHeight);
            } else {
                newHeight = MeasureSpec.getSize(heightMeasureSpec);
                newWidth = Math.round(newHeight * mExpectRatio);
                newWidth = uniformTargetSize(newWidth);
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private IUniformTargetSizeDelegate mUniformTargetSizeDelegate;

    void setUniformTargetSizeDelegate(final IUniformTargetSizeDelegate delegate) {
        mUniformTargetSizeDelegate = delegate;
    }

    /**
     * Returns the delegate's size when one is set, ignoring the computed size, so the other
     * dimension is not rescaled to keep the ratio.
     */
    private int uniformTargetSize(final int targetSize) {
        if (mUniformTargetSizeDelegate != null) {
            return mUniformTargetSizeDelegate.getUniformTargetSize();
        }
        return targetSize;
    }

    public void setExpectRatio(final float mExpectRatio) {
        this.mExpectRatio = mExpectRatio;
    }

    public void setBaseWidth(final boolean mBaseWidth) {
        this.mBaseWidth = mBaseWidth;
    }

    public float getExpectRatio() {
        return mExpectRatio;
    }

    public boolean isBaseWidth() {
        return mBaseWidth;
    }

    interface IUniformTargetSizeDelegate {
        int getUniformTargetSize();
    }
}
