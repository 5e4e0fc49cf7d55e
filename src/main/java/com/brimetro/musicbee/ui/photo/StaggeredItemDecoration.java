/*
 * Adds spacing around items of selected view types in a RecyclerView laid out by a
 * StaggeredGridLayoutManager. Each matching item gets a top gap and half the horizontal gap on its
 * left and right. hideFirstSpace can remove the top gap from the first few positions. Items of
 * other types, and items under any other layout manager, get no offsets.
 */
package com.brimetro.musicbee.ui.photo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {
    private int mVSpace;
    private int mHSpace;
    private boolean mHideFirstSpace;

    /**
     * The floats are truncated to ints, so 7.9 becomes 7.
     */
    public StaggeredItemDecoration(float vSpace, float hSpace) {
        mVSpace = (int) vSpace;
        mHSpace = (int) hSpace;
    }

    /**
     * Takes effect at the next layout, when the offsets are computed again.
     */
    public void hideFirstSpace(boolean hide) {
        mHideFirstSpace = hide;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        int position = parent.getChildAdapterPosition(view);

        // only these item view types get spacing
        int viewType = adapter.getItemViewType(position);
        if (viewType != 2 && viewType != 11 &&
                viewType != 3 && viewType != 15 &&
                viewType != 22 && viewType != 21
                && viewType != 23
                && viewType != 4
                && viewType != 23
                && viewType != 1
                && viewType != 6
                && viewType != 7) {

            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Spans exist only in a staggered grid, and the LayoutParams cast below depends on this
        // check.
        if (!(layoutManager instanceof StaggeredGridLayoutManager)) {
            return;
        }

        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        StaggeredGridLayoutManager.LayoutParams lp =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = staggeredGridLayoutManager.getSpanCount();
        int spanIndex = lp.getSpanIndex();

        // The top gap uses the horizontal spacing value, so rows and columns are spaced alike.
        outRect.top = mHSpace;
        // Zero top applies while position - 1 < spanCount. With spanCount 2 that covers positions
        // 0, 1 and 2, while position 3 keeps the gap.
        if (mHideFirstSpace && ((position - 1) < spanCount)) {
            outRect.top = 0;
        }

        // Each side gets half, so two neighbours are mHSpace apart. For example, 10 gives 5 + 5
        // between items and 5 at the outer edges, while an odd 7 gives 3 + 3.
        outRect.left = mHSpace / 2;
        outRect.right = mHSpace / 2;
        int row = spanIndex % spanCount;
    }
}
