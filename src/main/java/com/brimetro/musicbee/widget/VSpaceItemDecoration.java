/*
 * Sets a fixed top and bottom gap, in pixels, around every RecyclerView item; hideFirstSpace can
 * turn off the top gap above the item at layout position 0.
 */
package com.brimetro.musicbee.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int top;
    private int bottom;
    private boolean mHideFirstSpace = false;

    public VSpaceItemDecoration(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public void hideFirstSpace(boolean hide) {
        mHideFirstSpace = hide;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The bottom gap applies to every item, the first included.
        outRect.bottom = bottom;

        if (mHideFirstSpace && parent.getChildLayoutPosition(view) == 0) {
            outRect.top = 0;
        } else {
            outRect.top = top;
        }
    }
}
