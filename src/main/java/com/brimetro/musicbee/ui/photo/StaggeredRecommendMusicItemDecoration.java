/*
 * Gives each RecyclerView item a top and left gap of fixed size; when the list has no adapter no
 * gap is set. The float sizes are truncated to whole pixels in the constructor, so 7.9 becomes 7.
 */
package com.brimetro.musicbee.ui.photo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StaggeredRecommendMusicItemDecoration extends RecyclerView.ItemDecoration {

    private int mHSpace;
    private int mVSpace;
    private boolean mHideFirstSpace;
    public void hideFirstSpace(boolean hide) {
        this.mHideFirstSpace = hide;
    }

    public StaggeredRecommendMusicItemDecoration(float vSpace, float hSpace) {
        this.mVSpace  = (int) vSpace;
        this.mHSpace  = (int) hSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if(adapter != null){
            int position = parent.getChildAdapterPosition(view);
            int viewType = adapter.getItemViewType(position);
            int dataSize = parent.getLayoutManager().getItemCount();
            // RecyclerView zeroes outRect before this call, so right and bottom stay zero and
            // spacing comes only from top and left.
            outRect.top = mVSpace;
            outRect.left = mHSpace;
        }

    }
}
