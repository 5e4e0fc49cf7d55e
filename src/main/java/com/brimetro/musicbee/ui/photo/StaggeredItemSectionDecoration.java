/*
 * Adds spacing around cells for a GridLayoutManager or StaggeredGridLayoutManager list. Every cell
 * gets a top gap unless hiding applies to the first row. The last spanCount positions also get a
 * bottom gap. Edge columns get the full horizontal space on their outer side, and inner columns
 * get half on each side. Lists with no adapter, and other layout managers, get no offsets.
 */
package com.brimetro.musicbee.ui.photo;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredItemSectionDecoration extends RecyclerView.ItemDecoration {

    private int mHSpace;
    private int mVSpace;

    private boolean mHideFirstSpace;

    public StaggeredItemSectionDecoration(float v_space, float h_space) {
        this.mVSpace = (int) v_space;
        this.mHSpace = (int) h_space;
    }

    public void hideFirstSpace(boolean mHideFirstSpace) {
        this.mHideFirstSpace = mHideFirstSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null ) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);

        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager sglm = (GridLayoutManager) lm;
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = sglm.getSpanCount();
            int spanIndex = params.getSpanIndex();
            int count = sglm.getItemCount();

            // When hiding is on, the first spanCount positions lose the top gap; with 3 spans that
            // is positions 0, 1 and 2.
            if (mHideFirstSpace && position < spanCount) {
                outRect.top = 0;
            } else {
                outRect.top = mVSpace;
            }

            // Bottom spacing goes only to positions at or above count - spanCount. With 10 items in 3
            // spans that is positions 7, 8 and 9.
            if (position >= count - spanCount) {
                outRect.bottom = mVSpace;
            }

            // The column is recomputed from the position, replacing the span index read above, so
            // it matches the real column only while each item takes one span. With 3 spans,
            // position 4 gives 1, a middle column, so it gets half the space on each side;
            // position 5 gives 2 and gets only a right edge. With one span every item is column 0
            // and gets only a left edge.
            spanIndex = position % spanCount;
            if (spanIndex == 0) {
                outRect.left = mHSpace;
            } else if (spanIndex == spanCount - 1) {
                outRect.right = mHSpace;
            } else {
                outRect.right = mHSpace / 2;
                outRect.left = mHSpace / 2;
            }
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = sglm.getSpanCount();
            int spanIndex = params.getSpanIndex();
            int count = sglm.getItemCount();

            if (mHideFirstSpace && position < spanCount) {
                outRect.top = 0;
            } else {
                outRect.top = mVSpace;
            }

            if (position >= count - spanCount) {
                outRect.bottom = mVSpace;
            }

            // Staggered items may land in any column, so the column comes from
            // params.getSpanIndex(), not position % spanCount.
            spanIndex = params.getSpanIndex();

            // RecyclerView resets the Rect to zero before each decoration, so sides not set here
            // stay at zero and edge columns get padding only on their outer side.
            if (spanIndex == 0) {
                outRect.left = mHSpace;
            } else if (spanIndex == spanCount - 1) {
                outRect.right = mHSpace;
            } else {
                outRect.right = mHSpace / 2;
                outRect.left = mHSpace / 2;
            }
        }

    }
}
