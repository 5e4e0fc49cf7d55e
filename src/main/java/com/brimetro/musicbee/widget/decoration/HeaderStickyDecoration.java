package com.brimetro.musicbee.widget.decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a header row of the list (for example the comment count above the comments) pinned at
 * the top once it has scrolled past: the header view stays in the list, and while its place is
 * above the visible area it is drawn again at the top.
 */
public class HeaderStickyDecoration extends RecyclerView.ItemDecoration {
    private final View mStickyHeader;
    /** The adapter position the header had when it was last on screen. */
    private int mHeaderPosition = RecyclerView.NO_POSITION;

    public HeaderStickyDecoration(View stickyHeader) {
        mStickyHeader = stickyHeader;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mStickyHeader != null && mStickyHeader.getParent() == parent) {
            mHeaderPosition = parent.getChildAdapterPosition(mStickyHeader);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mStickyHeader == null || mStickyHeader.getWidth() == 0) return;
        boolean pinned;
        if (mStickyHeader.getParent() == parent) {
            pinned = mStickyHeader.getTop() < parent.getPaddingTop();
        } else {
            View first = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
            pinned = first != null && mHeaderPosition != RecyclerView.NO_POSITION
                    && parent.getChildAdapterPosition(first) > mHeaderPosition;
        }
        if (!pinned) return;
        int save = c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop());
        mStickyHeader.draw(c);
        c.restoreToCount(save);
    }
}
