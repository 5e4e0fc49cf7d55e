/*
 * Adds item spacing for the ceramic tile layout by asking the layout manager's size calculator
 * which row each adapter position is in and whether the item starts that row. Items begin with
 * mSpacing above them. Header and footer get no offsets, items in row 0 lose the top space unless
 * setFirstRowHasSpace(true) was called, and the first item of each row gets mSpacing on its right.
 * Any layout manager other than CeramicTileLayoutManager makes it throw.
 */
package com.brimetro.musicbee.widget.greedo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CermaicTileItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = CermaicTileItemDecoration.class.getCanonicalName();
    /**
     * Spacing used by the no-argument constructor.
     */
    public static int DEFAULT_SPACING = 0x40;
    private int mSpacing;
    private boolean mFirstRowHasSpace = false;
    private int mItemCount;
    public CermaicTileItemDecoration(int space) {
        mSpacing = space;
    }

    public CermaicTileItemDecoration() {
        this(DEFAULT_SPACING);
    }

    public void setFirstRowHasSpace(boolean space) {
        mFirstRowHasSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rejects any other layout manager, since the row lookups go through this one's size
        // calculator.
        if (!(parent.getLayoutManager() instanceof CeramicTileLayoutManager))
        {
            throw new IllegalArgumentException(String.format("The %s must be used with a %s",
                    CermaicTileItemDecoration.class.getSimpleName(), CeramicTileLayoutManager.class.getSimpleName()));
        }

        final CeramicTileLayoutManager layoutManager = ((CeramicTileLayoutManager) parent.getLayoutManager());

        int childPosition = parent.getChildAdapterPosition(view);
        // Refreshed on every call, so the footer checks below compare against the adapter's
        // current count.
        mItemCount = parent.getAdapter().getItemCount();

        // A view without an adapter position keeps whatever offsets outRect already holds.
        if (childPosition == RecyclerView.NO_POSITION) {
            return;
        }

        outRect.top = mSpacing;
        outRect.bottom = 0;
        outRect.left = 0;
        outRect.right = 0;

        // The checks run in order and later ones overwrite earlier ones. isTopChild and
        // isLeftChild both exclude the header and footer, so their zero offsets survive.
        if (isHeaderChild(childPosition, layoutManager)) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }


        if (isFooterChild(childPosition, layoutManager)) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }
        // With a header, the header takes row 0, so no content item matches here and the first
        // content row keeps its top spacing.
        if (isTopChild(childPosition, layoutManager)) {
            if (mFirstRowHasSpace) {
                outRect.top = mSpacing;
            } else {
                outRect.top = 0;
            }
            outRect.bottom = 0;
        }
        // The row's first item gets the gap on its right, separating it from the tile after it.
        if (isLeftChild(childPosition, layoutManager)) {
            outRect.left = 0;
            outRect.right = mSpacing;
        }


    }

    private boolean isHeaderChild(int childPosition, CeramicTileLayoutManager layoutManager) {
        if (layoutManager.isFirstViewHeader()&&(childPosition==0)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isFooterChild(int childPosition, CeramicTileLayoutManager layoutManager) {
        if (layoutManager.isLastViewFooter() && ((childPosition == mItemCount - 1))) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isTopChild(int childPosition, CeramicTileLayoutManager layoutManager) {
        boolean hasHeader=layoutManager.isFirstViewHeader();
        boolean hasFooter=layoutManager.isLastViewFooter();
        if (hasHeader && (childPosition == 0)) {
            return false;
        }
        if (hasFooter && (childPosition == mItemCount-1)) {
            return false;
        }
        // Makes the calculator lay out up to this position if it has not done so yet.
        return layoutManager.getSizeCalculator().getRowForChildPosition(childPosition)==0;
    }

    private boolean isLeftChild(int childPosition, CeramicTileLayoutManager layoutManager) {
        boolean hasHeader=layoutManager.isFirstViewHeader();
        boolean hasFooter=layoutManager.isLastViewFooter();
        if (hasHeader && (childPosition == 0)) {
            return false;
        }
        if (hasFooter && (childPosition == mItemCount-1)) {
            return false;
        }
        CeramicTileLayoutSizeCalculator sizeCalculator=layoutManager.getSizeCalculator();
        RowInformation rowInfo = sizeCalculator.getInfoForRow(sizeCalculator.getRowForChildPosition(childPosition));
        // True when this position is the row's first, as recorded in RowInformation.position.
        return rowInfo.position == childPosition;
    }

    private boolean isSingleRow(int childPosition, CeramicTileLayoutManager layoutManager) {
        boolean hasHeader=layoutManager.isFirstViewHeader();
        boolean hasFooter=layoutManager.isLastViewFooter();
        if (hasHeader && (childPosition == 0)) {
            return true;
        }
        if (hasFooter && (childPosition == mItemCount-1)) {
            return true;
        }
        CeramicTileLayoutSizeCalculator sizeCalculator=layoutManager.getSizeCalculator();
        RowInformation rowInfo = sizeCalculator.getInfoForRow(sizeCalculator.getRowForChildPosition(childPosition));
        // The header and footer count as single rows; otherwise true when the row holds one item.
        return rowInfo.countForRow == 1;
    }
}
