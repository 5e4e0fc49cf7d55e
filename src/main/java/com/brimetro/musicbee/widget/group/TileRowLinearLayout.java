/*
 * Horizontal LinearLayout that makes every TileImageView it contains, at any depth, share one
 * height. Each measure runs twice. The first pass lets the images size themselves from their
 * ratios; then a target height is chosen and handed to the images through a shared delegate for a
 * second pass, and the delegate is removed afterwards. The target is a fixed height, or the width
 * times a ratio, or, when neither is set, the tallest image from the first pass.
 */
package com.brimetro.musicbee.widget.group;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

// 可以根据排列的 TileImageView 来进行尺寸统一规划的横向线性布局
public class TileRowLinearLayout extends LinearLayout {

    public TileRowLinearLayout(final Context context) {
        this(context, null);
    }

    public TileRowLinearLayout(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileRowLinearLayout(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponents();
    }

    @TargetApi(21)
    public TileRowLinearLayout(final Context context, final AttributeSet attrs,
                               final int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponents();
    }

    private int mUniformHeight = 0; // 统一高度
    private float mUniformHWRatio = 0.0f; // 统一长宽比
    private final UniformSizeDelegate mUniformSizeDelegate = new UniformSizeDelegate();

    /**
     * The two setters are exclusive: each clears the other mode.
     */
    public void setUniformHeight(final int uniformHeight) {
        mUniformHeight = uniformHeight;
        mUniformHWRatio = 0.0f;
    }

    public void setUniformHWRatio(final float uniformHWRatio) {
        mUniformHWRatio = uniformHWRatio;
        mUniformHeight = 0;
    }

    private int findMaxMeasuredHeight() {
        final MaxMeasureHeightFinder finder = new MaxMeasureHeightFinder();
        iteratorTileImageView(TileRowLinearLayout.this, finder);
        return finder.getMaxHeight();
    }

    private void setDelegateToAllImageView(@Nullable final UniformSizeDelegate delegate) {
        iteratorTileImageView(TileRowLinearLayout.this, new IIteratorCallback() {
            @Override
            public void onFindTileImageView(final TileImageView imageView) {
                imageView.setUniformTargetSizeDelegate(delegate);
            }
        });
    }

    /**
     * Walks the view tree depth-first, so images nested inside inflated containers are found too.
     */
    private static void iteratorTileImageView(final ViewGroup parent, final IIteratorCallback callback) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            if (child instanceof TileImageView) {
                callback.onFindTileImageView((TileImageView) child);
            }
            if (child instanceof ViewGroup) {
                iteratorTileImageView((ViewGroup) child, callback);
            }
        }
    }

    private void initComponents() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * With a ratio of 0.5 and 1080 pixels of width, every image is remeasured 540 pixels tall.
     * With no mode set and first-pass heights of 270 and 271, both become 271. Clearing the
     * delegate after the second pass lets images measured outside this method use their own ratio
     * again.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int maxMeasuredImageHeight = findMaxMeasuredHeight();
        final int expectUniformHeight = computeExpectUniformHeight(widthMeasureSpec);
        final int expectSize = expectUniformHeight > 0 ? expectUniformHeight : maxMeasuredImageHeight;
        mUniformSizeDelegate.setUniformSize(expectSize);
        setDelegateToAllImageView(mUniformSizeDelegate);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setDelegateToAllImageView(null);
    }

    // 计算期望的统一大小
    private int computeExpectUniformHeight(final int widthMeasureSpec) {
        // Returns 0 when no mode is set, which makes onMeasure fall back to the tallest measured
        // image.
        if (mUniformHeight > 0) {
            return mUniformHeight;
        } else if (mUniformHWRatio > 0.0f) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            return Math.round(width * mUniformHWRatio);
        } else {
            return 0;
        }
    }

    private interface IIteratorCallback {
        void onFindTileImageView(TileImageView imageView);
    }

    private class MaxMeasureHeightFinder implements IIteratorCallback {

        private int mMaxHeight;

        int getMaxHeight() {
            return mMaxHeight;
        }

        @Override
        public void onFindTileImageView(final TileImageView imageView) {
            mMaxHeight = Math.max(mMaxHeight, imageView.getMeasuredHeight());
        }

    }

    /**
     * One instance is reused across measures; its size is overwritten before each second pass.
     */
    private class UniformSizeDelegate implements TileImageView.IUniformTargetSizeDelegate {

        int uniformSize;

        @Override
        public int getUniformTargetSize() {
            return uniformSize;
        }

        void setUniformSize(final int uniformSize) {
            this.uniformSize = uniformSize;
        }

    }

}
