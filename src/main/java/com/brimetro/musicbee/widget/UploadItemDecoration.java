/*
 * Adds spacing around the items of a grid RecyclerView, but only when its adapter is a
 * PublishPictureItemAdapter. Other adapters get the default offsets. Each item's row and column
 * come from its adapter position and the column count passed to the constructor. The first and
 * last rows get the outer space, and the rows in between get the vertical gap.
 */
package com.brimetro.musicbee.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brimetro.musicbee.ui.adapter.PublishPictureItemAdapter;

public class UploadItemDecoration extends RecyclerView.ItemDecoration {

    private int mGridColumnCount;
    private int mHSpace;
    private int mVSpace;
    private int mFirstTopSpace;

    /**
     * The argument order is vertical gap, horizontal gap, outer top/bottom space, then column
     * count. The column count must be non-zero, because every offset divides by it.
     */
    public UploadItemDecoration(int vSpace, int hSpace, int fristSpace, int gridColumnCount) {
        mGridColumnCount = gridColumnCount;
        mVSpace = vSpace;
        mHSpace = hSpace;
        mFirstTopSpace = fristSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = 0;
        if (adapter != null && adapter instanceof PublishPictureItemAdapter) {
            // Row count is the item count divided by the column count, rounded up. With 7 items
            // and 3 columns, (6 / 3) + 1 = 3 rows. With 0 items, Java's truncating division gives
            // (-1 / 3) + 1 = 1.
            int rowCount = ((parent.getLayoutManager().getItemCount() - 1) / mGridColumnCount) + 1;
            PublishPictureItemAdapter publishAdap = (PublishPictureItemAdapter) adapter;
            position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            // Rows are 1-based, so with 3 columns position 4 falls in row (4 / 3) + 1 = 2.
            int currentRow = (position / mGridColumnCount) + 1;
            //根据position 进行判断行数，并进行相应偏移量改变。
            if (currentRow == 1) {
                outRect.top = mFirstTopSpace;
            } else {
                outRect.top = mVSpace;
            }
            if (currentRow == rowCount) {
                // Only the last row gets space below it. Every other row's gap comes from the top
                // offset of the row beneath it.
                outRect.bottom = mFirstTopSpace;
            } else {
                outRect.bottom = 0;
            }
            int currentColumn = position % mGridColumnCount;

            // The gap is split so that every column's right offset plus the next column's left
            // offset equals mHSpace. The outer edges also get mHSpace. With 3 columns and mHSpace
            // 30, column 0 gets 30/10, column 1 gets 20/20 and column 2 gets 10/30.
            outRect.left = (mGridColumnCount - currentColumn) * mHSpace / mGridColumnCount;
            outRect.right = (currentColumn + 1) * mHSpace / mGridColumnCount;
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
