/*
 * Gives every item, the last ones included, the same offsets: horizontal on its right and vertical
 * below it, with none on the left or top.
 */
package com.brimetro.musicbee.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a horizontal space right of and a vertical space below every item (px).
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public SpaceItemDecoration2(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // With horizontal 8 and vertical 12, each item gets 8 px to its right and 12 px below.
        outRect.set(0, 0, horizontal, vertical);
    }
}
