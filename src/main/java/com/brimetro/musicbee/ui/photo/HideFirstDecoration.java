/*
 * Puts a divider under each row except the row at adapter position 0, in both layout space and
 * drawing. getItemOffsets gives that row no space and every other row the space the superclass
 * computes. onDraw then paints the divider into that space. The divider comes from the theme's
 * listDivider and is replaced through setDrawable, which keeps the superclass in step so offsets
 * and drawing use the same drawable.
 */
package com.brimetro.musicbee.ui.photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between list rows, except after the first row (a header such as the sort bar).
 */
public class HideFirstDecoration extends DividerItemDecoration {
    private final int mOrientation;
    private final Rect mBounds = new Rect();
    /**
     * Kept in step with the superclass's drawable in both the constructor and setDrawable, because
     * onDraw paints with this copy.
     */
    private Drawable mDivider;

    public HideFirstDecoration(Context context, int orientation) {
        super(context, orientation);
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setDrawable(drawable);
        mDivider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Row 0 gets zero offsets, so no gap is left under it. Rows the adapter no longer tracks
        // report another position and still get a divider.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = mDivider;
        if (divider == null || parent.getLayoutManager() == null) return;
        c.save();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The same test as in getItemOffsets, so no divider is painted into space that was
            // never reserved.
            if (parent.getChildAdapterPosition(child) == 0) continue;
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == VERTICAL) {
                // The translation is added so the divider follows a row while it is animating. For
                // example, a bounds bottom of 300, a translationY of 4.6 and a divider 2 px high
                // give bounds from 303 to 305.
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), bottom - divider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - divider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
        c.restore();
    }
}
