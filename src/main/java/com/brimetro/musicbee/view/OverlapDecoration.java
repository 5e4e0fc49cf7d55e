package com.brimetro.musicbee.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays each item of a horizontal list partly over the one before it, by the given overlap in dp
 * (e.g. a row of avatars).
 */
public class OverlapDecoration extends RecyclerView.ItemDecoration {

    private final int overlapDp;

    public OverlapDecoration(int overlapDp) {
        this.overlapDp = overlapDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(-Math.round(overlapDp * view.getResources().getDisplayMetrics().density), 0, 0, 0);
        }
    }
}
