/*
 * setViewPager registers this view as the pager's page listener and copies the pager's current
 * item. After that, onPageSelected keeps mCurrentPage in step, and each change calls invalidate to
 * redraw. The measured size and the dot positions both come from pageCount, which reads the
 * pager's adapter on every call.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, one per page, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is 3 dp converted to pixels; at density 2 it is 6 px.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPagePaint.setColor(Color.parseColor("#66FFFFFF"));
        mFillPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            // Removing this listener from the previous pager first stops that pager from still
            // moving this indicator's dot.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            mCurrentPage = viewPager.getCurrentItem();
        }
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        // mCurrentPage is set here as well, so the filled dot moves even when no pager is
        // attached.
        mCurrentPage = item;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private int pageCount() {
        // With no pager or no adapter, the count is 0, so onMeasure reserves only the padding in
        // width and onDraw draws nothing.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // The width is count dots plus count-1 gaps, each two radii wide. With 5 pages and a 6 px
        // radius, that is 60 + 48 = 108 px plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * 2 * mRadius);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        // With one page or none there is nothing to choose between, so nothing is drawn, although
        // onMeasure still reserves the row's height.
        if (count <= 1) return;
        // Dot centres sit four radii apart, matching the dot plus gap that onMeasure counts. The
        // row is centred in the padded width: with 5 pages and a 6 px radius the row spans 96 px,
        // so in a 120 px content width the first centre is at left padding + 12.
        float step = 4 * mRadius;
        float total = (count - 1) * step;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, cy, mRadius, i == mCurrentPage ? mFillPaint : mPagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
