/*
 * Sets only horizontal offsets for every item in a RecyclerView laid out by a
 * StaggeredGridLayoutManager, based on the item's span index. The first span gets no left gap and
 * mHSpace on its right. Every other span gets mHSpace on both sides. Top and bottom offsets are
 * always zero.
 */
package com.brimetro.musicbee.ui.photo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredItemHDecoration extends RecyclerView.ItemDecoration {
    private int mVSpace;
    private int mHSpace;
    private int mHSideSpace;
    private int mVSideSpace;
    private boolean mHideFirstSpace;

    /**
     * The parameter order is vSideSpace, vSpace, hSpace, hSideSpace, which differs from the field
     * order, and each value is truncated to an int.
     */
    public StaggeredItemHDecoration(float vSideSpace, float vSpace, float hSpace, float hSideSpace) {
        mVSpace = (int) vSpace;
        mHSpace = (int) hSpace;
        mHSideSpace = (int) hSideSpace;
        mVSideSpace = (int) vSideSpace;
    }

    public void hideFirstSpace(boolean hide) {
        mHideFirstSpace = hide;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any other layout manager leaves the item without offsets, and the LayoutParams cast
        // below depends on this check.
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
        }

        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        StaggeredGridLayoutManager.LayoutParams lp =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        staggeredGridLayoutManager.getSpanCount();
        int spanIndex = lp.getSpanIndex();

        // Both are set to zero, so no vertical offset is added between rows.
        outRect.top = 0;
        outRect.bottom = 0;


        // With mHSpace 8, span 0 gets 0 on the left and 8 on the right, and span 1 gets 8 on each
        // side. The gap between any two neighbours is then 16, and the first column sits flush
        // with the left edge.
        if (spanIndex == 0) {
            outRect.left = 0;
            outRect.right = mHSpace;
        } else {
            outRect.left = mHSpace;
            outRect.right = mHSpace;
        }

    }


}
