/*
 * Swipe-to-refresh layout that takes a single spinner colour from XML and can be told which child
 * decides whether a pull starts a refresh.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brimetro.musicbee.R;

public class ScrollViewSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Holds a resolved colour value read from index 0 of the PixSwipeRefreshLayout styleable,
     * falling back to colormusicbee. Only the attribute constructor sets it.
     */
    private int mColorSchemeResId;
    private View mScrollUpChild;


    public ScrollViewSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollViewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PixSwipeRefreshLayout);
        mColorSchemeResId = ta.getColor(0, ResourcesCompat.getColor(getResources(), R.color.colormusicbee, null));
        ta.recycle();
        // Passing the same colour four times makes every step of the spinner that colour.
        setColorSchemeColors(mColorSchemeResId, mColorSchemeResId, mColorSchemeResId, mColorSchemeResId);
    }

    public void setScrollUpChild(View view) {
        mScrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        // canScrollVertically(-1) is true while the set view can still scroll up, so a pull only
        // refreshes once that view is at its top.
        if (mScrollUpChild != null) {
            return mScrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
