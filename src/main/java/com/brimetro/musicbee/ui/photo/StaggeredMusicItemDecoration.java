/*
 * Gives cells in a StaggeredGridLayoutManager list a uniform top gap and half the horizontal space
 * on each side. This applies only to items whose adapter view type is in a fixed set. Other view
 * types, lists with no adapter and other layout managers get no offsets.
 */
package com.brimetro.musicbee.ui.photo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class StaggeredMusicItemDecoration extends RecyclerView.ItemDecoration {

    private int mHSpace;
    private int mVSpace;

    private boolean mHideFirstSpace;

    public StaggeredMusicItemDecoration(float v_space, float h_space) {
        this.mVSpace = (int) v_space;
        this.mHSpace = (int) h_space;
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
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view being removed,
        // and that value is passed to getItemViewType as is.
        int itemViewType = adapter.getItemViewType(position);

        // only these item view types get spacing
        if (itemViewType != 2 &&
                itemViewType != 11 &&
                itemViewType != 3 &&
                itemViewType != 15 &&
                itemViewType != 22 &&
                itemViewType != 21 &&
                itemViewType != 23 &&
                itemViewType != 4 &&
                itemViewType != 1 &&
                itemViewType != 6 &&
                itemViewType != 7 ) {
            return;
        }

        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = sglm.getSpanCount();
            params.getSpanIndex();


            // The top offset uses mVSpace, so rows are spaced by the vertical value.
            // With hiding on, positions up to and including spanCount get no top.
            outRect.top = mVSpace;
            if (mHideFirstSpace && (position - 1) < spanCount) {
                outRect.top = 0;
            }

            // Each side gets half of mHSpace, so two neighbouring cells add up to the full gap. An
            // odd value loses a pixel: 9 gives 4 per side. The outer list edges also get only the
            // half.
            outRect.left = mHSpace / 2;
            outRect.right = mHSpace / 2;
        }
    }
}
