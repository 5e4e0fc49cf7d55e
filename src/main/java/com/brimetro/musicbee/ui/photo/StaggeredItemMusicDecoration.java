/*
 * Gives cells in a StaggeredGridLayoutManager list a top gap and horizontal padding. The padding
 * depends on whether the cell's span index is even or odd. Lists without an adapter, and other
 * layout managers, get no offsets.
 */
package com.brimetro.musicbee.ui.photo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredItemMusicDecoration extends RecyclerView.ItemDecoration {

    private int mHSpace;
    private int mVSpace;
    private int mHSideSpace;
    private int mVSideSpace;

    private boolean mHideFirstSpace;

    /**
     * The arguments arrive vertical-side first and horizontal-side last, which is not the field
     * order. Each is truncated by the int cast, so 7.9f becomes 7.
     */
    public StaggeredItemMusicDecoration(float v_side_space, float v_space, float h_space, float h_side_space) {
        this.mVSpace = (int) v_space;
        this.mHSpace = (int) h_space;
        this.mHSideSpace = (int) h_side_space;
        this.mVSideSpace = (int) v_side_space;
    }

    public void hideFirstSpace(boolean mHideFirstSpace) {
        this.mHideFirstSpace = mHideFirstSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null ) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        adapter.getItemViewType(position);

        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = sglm.getSpanCount();
            int spanIndex = params.getSpanIndex();

            outRect.top = mVSideSpace;
            // With hiding on, positions 0 through spanCount all lose the top gap; with 2 spans
            // that is positions 0, 1 and 2.
            if (mHideFirstSpace && (position - 1) < spanCount) {
                outRect.top = 0;
            }

            // Reducing modulo 2 makes every even column act like the leftmost and every odd one
            // like the rightmost, so with 4 spans columns 0 and 2 both get a full left edge. A
            // span index of -1 stays -1 under Java's %, so it falls through to the final branch.
            spanIndex = spanIndex % 2;

            if (spanIndex == 1) {
                outRect.right = mHSideSpace;
                outRect.left = mHSideSpace / 2;
            } else if (spanIndex == 0) {
                outRect.left = mHSideSpace;
                outRect.right = mHSideSpace / 2;
            } else {
                outRect.left = mHSideSpace / 2;
                outRect.right = mHSideSpace / 2;
            }
        }
    }
}
