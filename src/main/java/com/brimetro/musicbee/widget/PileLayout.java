/*
 * Lays out the visible children in one row from the left padding. Each child after the first is
 * pulled left by a third of its own measured width, so it overlaps the previous one, and children
 * later in the order are drawn on top. onMeasure and onLayout apply the same overlap rule, so the
 * measured width matches the laid-out row. Children marked GONE take no space and do not count as
 * the first.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of small views (member avatars) piled from left to right, each one overlapping the one
 * before it by a third of its width; later children lie on top.
 */
public class PileLayout extends ViewGroup {

    public PileLayout(Context context) {
        super(context);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The overlap comes from the child being placed, not the one before it, so children of
     * different widths overlap by different amounts.
     */
    private static int overlapOf(View child) {
        return child.getMeasuredWidth() / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // For example, three 60-pixel children with no padding give 60 + 40 + 40 = 140 pixels
            // of width.
            width += child.getMeasuredWidth() - (first ? 0 : overlapOf(child));
            height = Math.max(height, child.getMeasuredHeight());
            first = false;
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (!first) {
                left -= overlapOf(child);
            }
            // Every child is aligned to the top padding; shorter children are not centred
            // vertically.
            int top = getPaddingTop();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
            first = false;
        }
    }
}
