/*
 * Lays out adapter items as rows of tiles whose sizes, row membership and row heights come from a
 * CeramicTileLayoutSizeCalculator, which must be set with setSizeCalculator before the first
 * layout. A full layout and every vertical scroll end in preFillGrid, which starts from the row
 * held in mHeadVisibleRowByDir. It keeps attached views from that row onward and recycles the
 * rest, then places tiles left to right and downwards, or right to left and upwards, until a fill
 * boundary is reached. scrollVerticallyBy first works out how far content can move from per-row
 * heights, fills the rows that will show, and only then shifts all children. An optional header
 * and footer are measured at their natural height and reported to the calculator before their size
 * is read.
 */
package com.brimetro.musicbee.widget.greedo;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Extends LinearLayoutManager but overrides layout, vertical scrolling, scroll-to-position and the
 * visible-position lookups with tile-row logic of its own.
 */
public class CeramicTileLayoutManager extends LinearLayoutManager {

    /**
     * The header, when enabled, is always adapter position 0; the footer is always the last
     * position.
     */
    public static final int HEADER_POSITION = 0;

    // 滚动方向
    private enum Direction {
        /**
         * NONE is used for a full relayout: it walks positions like DOWN but stops at the plain
         * content height instead of a scroll-extended bound.
         */
        NONE,
        UP,
        DOWN
    }

    /**
     * 第一个条目是头部
     */
    private boolean mIsFirstViewHeader;
    private boolean mIsLastViewFooter;
    /**
     * Copied from the layout state in onLayoutChildren; preFillGrid stops placing tiles once a
     * position falls outside 0 to mItemCount - 1.
     */
    private int mItemCount;

    /**
     * 第一个Item相对于RecyclerView顶部的偏移位置
     */
    private int mPendingScrollPositionOffset = 0;

    /**
     * Row from which the next fill starts, in the fill direction.
     */
    private int mHeadVisibleRowByDir;

    /**
     * Position of the first item of the row the last fill started from.
     */
    private int mHeadPositionByDir;

    /**
     * Set by scrollToPosition so that the next onLayoutChildren starts without the
     * current top offset.
     */
    private boolean mForceClearOffsets;

    private CeramicTileLayoutSizeCalculator mSizeCalculator;


    public CeramicTileLayoutManager(Context context) {
        super(context);
    }

    public void setFirstViewHeader(boolean flag) {
        mIsFirstViewHeader = flag;
    }

    public boolean isFirstViewHeader() {
        return mIsFirstViewHeader;
    }

    public void setLastViewFooter(boolean flag) {
        mIsLastViewFooter = flag;
    }

    public boolean isLastViewFooter() {
        return mIsLastViewFooter;
    }

    public void setSizeCalculator(CeramicTileLayoutSizeCalculator sizeCalculator) {
        mSizeCalculator = sizeCalculator;
        setFirstViewHeader(mSizeCalculator.isHasHeader());
        setLastViewFooter(mSizeCalculator.isHasFooter());
    }

    /**
     * Rebuilds every child from the current first row, keeping its vertical offset unless
     * scrollToPosition asked for a fresh start.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 没有数据，则放置在顶部的刷新视图也没有必要绘制了
        if (getDataSetCount() == 0) {
            // With no real data, header and footer views are scrapped too, so nothing is shown.
            detachAndScrapAttachedViews(recycler);
            return;
        }

        // Set the content width
        mSizeCalculator.setContentWidth(getContentWidth());
        // A non-positive maximum line height falls back to the content height, so no row can be
        // taller than the viewport.
        if (mSizeCalculator.getMaxLineHeight() <= 0) {
            mSizeCalculator.setMaxLineHeight(getContentHeight());
        }
        mSizeCalculator.reset();

        int verOffset = 0;
        mItemCount = state.getItemCount();
        mSizeCalculator.setItemCount(mItemCount);

        // With no children this is a first layout and starts at row 0 with offset 0.
        if (getChildCount() == 0) {
            mHeadPositionByDir = 0;
            mHeadVisibleRowByDir = 0;
        } else {
            View anchorView = getChildAt(0);

            if (!mForceClearOffsets) {
                // bottom actually holds the anchor's decorated top; as verOffset it makes the
                // relayout keep the current scroll position.
                int bottom = getDecoratedTop(anchorView);

                int anchorPos = getPosition(anchorView);

                // When the first attached child is the final adapter item, the relayout starts
                // from row 0 instead of that item's row.
                if (anchorPos == mItemCount - 1) {
                    mHeadVisibleRowByDir = 0;
                } else {
                    int currentRow = rowForChildPosition(anchorPos);
                    mHeadVisibleRowByDir = currentRow;
                }

                verOffset = bottom;
            } else {
                // mHeadVisibleRowByDir was already set by scrollToPosition, so only the one-shot
                // flag is cleared and the offset stays 0.
                mForceClearOffsets = false;
            }
        }

        // After scrapping, getChildCount() is 0, so preFillGrid skips its recycle pass and takes
        // every view from the recycler.
        detachAndScrapAttachedViews(recycler);
        preFillGrid(Direction.NONE, 0, verOffset, recycler, state);
        // 清除复位该值, 只在第一次生效有用，避免因不必要的值导致页面不必要的偏移
        mPendingScrollPositionOffset = 0;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Views from the old adapter are dropped and cached sizes reset, so the next layout
        // measures again from scratch.
        removeAllViews();
        mSizeCalculator.reset();
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {

    }

    /**
     * Counts only real data items, e.g. 12 adapter items with both header and footer give 10.
     */
    private int getDataSetCount() {
        return getItemCount()- (mIsFirstViewHeader?1:0) - (mIsLastViewFooter?1:0);
    }

    /**
     * A view lies behind the fill start when its position is above the start for UP and below it
     * otherwise; such views get recycled.
     */
    private boolean needRecycleByPos(int position, int aroundPosition, final Direction dir) {
        return dir == Direction.UP
                ?  position > aroundPosition
                :  position < aroundPosition;
    }

    private int getNextPosByDir(int pos, final Direction dir) {
        return dir == Direction.UP ? pos-1 : pos+1;
    }

    /**
     * The row step uses the height of the tile placed just before in walk order: position + 1
     * going up, position - 1 otherwise, NONE included.
     */
    private int getNextRowVerOffsetByDir(int offSet, int pos, final Direction dir) {
        return dir == Direction.UP ?
                offSet - sizeForChildAtPosition(pos + 1).getHeight() :
                offSet + sizeForChildAtPosition(pos-1).getHeight();
    }

    /**
     * dirOffset is the pending scroll distance and widens the stop bound; curVerOffset is where
     * the start row's edge sits relative to the start corner.
     */
    private void preFillGrid(final Direction dir, final int dirOffset, final int curVerOffset,
            RecyclerView.Recycler recycler, RecyclerView.State state) {
        int aroundPosition;
        int horStart;
        int verStart;
        // Going up, the walk starts from the start row's last item at the bottom-right corner and
        // moves left and upward.
        if (dir == Direction.UP) {
            aroundPosition = lastChildPositionForRow(mHeadVisibleRowByDir);
            horStart = getWidth() - getPaddingRight();
            verStart = getHeight() - getPaddingBottom();
        } else {
            aroundPosition = firstChildPositionForRow(mHeadVisibleRowByDir);
            horStart = getPaddingLeft();
            verStart = getPaddingTop();
        }

        int horOffset = horStart;
        int verOffset = verStart + curVerOffset;

        SparseArray<View> attachedViews = new SparseArray<>(getChildCount());

        // Views kept for reuse are only detached, not recycled, so they can be reattached with
        // their bounds unchanged.
        if (getChildCount() != 0) {
            ArrayList<View> viewsToRecycle = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int pos = getPosition(child);
                if (needRecycleByPos(pos, aroundPosition, dir)) {
                    viewsToRecycle.add(child);
                } else {
                    attachedViews.put(pos, child);
                }
            }
            for (View viewToRecycle: viewsToRecycle) {
                removeAndRecycleView(viewToRecycle, recycler);
            }
            for (int i = 0; i < attachedViews.size(); i++) {
                detachView(attachedViews.valueAt(i));
            }
        }

        // 临时保存第一行的位置
        mHeadPositionByDir = aroundPosition;

        int curPosition = aroundPosition;
        verOffset += mPendingScrollPositionOffset;

        // 每个条目都放到指定位置
        while (true) {
            // 超出已知条目则结束
            if (curPosition < 0 || curPosition >= mItemCount) {
                break;
            }
            // 已测量但尚未添加的头部/尾部视图
            View lastMeasuredView = null;

            // 当先条目是需要显示的刷新视图则先绘制测量刷新ITEM
            if ((mIsFirstViewHeader && curPosition == HEADER_POSITION)
                    || (mIsLastViewFooter && curPosition == mItemCount - 1)) {

                View viewNeeded = attachedViews.get(curPosition);
                boolean viewIsAttachedAlready = viewNeeded != null;
                if (viewNeeded == null) {
                    viewNeeded = recycler.getViewForPosition(curPosition);
                }
                // Measured with the view's own layout params before they are overwritten below, so
                // getMeasuredHeight is the natural height.
                measureChildWithMargins(viewNeeded, 0, 0);
                int headerHeight = viewNeeded.getMeasuredHeight();

                if (curPosition == HEADER_POSITION) {
                    updateHeaderHeight(headerHeight);
                } else {
                    updateFooterHeight(headerHeight);
                }

                if (!viewIsAttachedAlready) {
                    // A freshly obtained header or footer view is reused below instead of asking
                    // the recycler for a second view.
                    lastMeasuredView = viewNeeded;
                }
            }

            Size size = sizeForChildAtPosition(curPosition);
            if (dir == Direction.UP) {
                // Wrap rule: with width 1000, no padding and tiles of 400, 400 and 300, the third
                // tile would end at 1100 > 1000, so it starts a new row at the left edge.
                if (horOffset - size.getWidth() < getPaddingLeft()) {
                    horOffset = horStart;
                    verOffset = getNextRowVerOffsetByDir(verOffset, curPosition, dir);
                }
            } else {
                if (horOffset + size.getWidth() > getWidth() - getPaddingRight()) {
                    horOffset = horStart;
                    verOffset = getNextRowVerOffsetByDir(verOffset, curPosition, dir);
                }
            }

            // A 0*0 size means the item takes no space, so move on to the next row
            if (size.getHeight() == 0 && size.getWidth() == 0) {
                horOffset = horStart;
                verOffset = getNextRowVerOffsetByDir(verOffset, curPosition, dir);
                curPosition = getNextPosByDir(curPosition, dir);
                continue;
            }

            boolean childLayedOnTheBounds;
            switch (dir) {
                case DOWN:
                    // Children are shifted only after the fill, so scrolling down must cover dy
                    // beyond the viewport bottom; for UP, dirOffset is negative and extends the
                    // bound above the top.
                    childLayedOnTheBounds = verOffset >= dirOffset + getContentHeight();
                    break;
                case UP:
                    childLayedOnTheBounds = verOffset <= dirOffset + getPaddingTop();
                    break;
                default:
                    childLayedOnTheBounds = verOffset >= getContentHeight();
                    break;
            }
            if (childLayedOnTheBounds) break;
            // Otherwise measure and layout the child
            View lastView = attachedViews.get(curPosition);
            boolean viewIsAttachedAlready = lastView != null;
            if (lastView == null) {
                lastView = lastMeasuredView != null
                        ? lastMeasuredView
                        : recycler.getViewForPosition(curPosition);
            }

            // Index 0 for UP keeps children sorted by position, so getChildAt(0) stays the
            // top-most item the scroll code reads.
            int indexToAddView = dir == Direction.UP ? 0 : -1;
            // 条目已经回收并暂时脱离了，需要把它重新关联回去
            if (viewIsAttachedAlready) {
                attachView(lastView, indexToAddView);
                attachedViews.remove(curPosition);
            } else {
                addView(lastView, indexToAddView);
                ViewGroup.LayoutParams layoutParams = lastView.getLayoutParams();
                // Forcing width and height to the computed tile size makes the following measure
                // produce exactly that size.
                layoutParams.width = size.getWidth();
                layoutParams.height = size.getHeight();
                measureChildWithMargins(lastView, 0, 0);

                int left, top, right, bottom;
                if (dir == Direction.UP) {
                    // Going up, (horOffset, verOffset) is the tile's bottom-right corner;
                    // otherwise it is the top-left corner.
                    left = horOffset - size.getWidth();
                    top = verOffset - size.getHeight();
                    right = horOffset;
                    bottom = verOffset;
                } else {
                    left = horOffset;
                    top = verOffset;
                    right = horOffset + size.getWidth();
                    bottom = verOffset + size.getHeight();
                }

                layoutDecorated(lastView, left, top, right, bottom);
            }

            if (dir == Direction.UP) {
                horOffset -= size.getWidth();
            } else {
                horOffset += size.getWidth();
            }

            curPosition = getNextPosByDir(curPosition, dir);
        }

        // Detached views that were not reattached go back to the recycler.
        for (int i = 0; i < attachedViews.size(); i++) {
            // Kept views lying past the stop bound are still detached here and go back to the
            // pool.
            recycler.recycleView(attachedViews.valueAt(i));
        }
    }

    private int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private Size sizeForChildAtPosition(int position) {
        return mSizeCalculator.sizeForChildAtPosition(position);
    }

    private void updateHeaderHeight(int headerHeight) {
        mSizeCalculator.setHeaderHeight(headerHeight);
    }

    private void updateFooterHeight(int footerHeight) {
        mSizeCalculator.setFooterHeight(footerHeight);
    }

    private int rowForChildPosition(int position) {
        return mSizeCalculator.getRowForChildPosition(position);
    }

    private int firstChildPositionForRow(int row) {
        return mSizeCalculator.getInfoForRow(row).position;
    }

    private int lastChildPositionForRow(int row) {
        RowInformation rowInformation = mSizeCalculator.getInfoForRow(row);
        return rowInformation.position + rowInformation.countForRow - 1;
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions at or beyond the item count are ignored; the jump takes effect on the layout
        // pass requested below.
        if (position >= getItemCount()) {
            return;
        }

        mForceClearOffsets = true;
        mHeadVisibleRowByDir = rowForChildPosition(position);
        mHeadPositionByDir = firstChildPositionForRow(mHeadVisibleRowByDir);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position >= getItemCount()) {
            return;
        }

        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                int firstPosition = findFirstVisibleItemPosition();
                // Scroll direction only: up when the target lies before the first attached child,
                // down otherwise.
                return new PointF(0, targetPosition < firstPosition ? -1 : 1);
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        // offset作用为滚动完位置后，距离顶部的距离
        mPendingScrollPositionOffset = offset;
        scrollToPosition(position);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }

        // Scrolling to end
        if (dy > 0) {
            // 如果最后一个子视图就是最后一个条目，则通过它的位置直接计算可滚动距离，
            // 否则先计算可滚动距离，再调用scrollToEnd进行补充填充.
            View lastView = getChildAt(getChildCount() - 1);
            int dataSetCount = getItemCount();
            int itemPosition = getPosition(lastView);
            // 最后的条目为需要的条目
            if (itemPosition == dataSetCount - 1) {
                // Content below the viewport is clamped to at least 0 and caps dy, e.g. last
                // bottom 1300, content height 1200 and dy 250 give 100.
                int scrollDistanceNeeded = getDecoratedBottom(lastView) - getContentHeight();
                if (scrollDistanceNeeded < 0) {
                    scrollDistanceNeeded = 0;
                }

                if (dy < scrollDistanceNeeded) {
                    scrollDistanceNeeded = dy;
                }
                dy = scrollDistanceNeeded;
            } else {
                // The distance is worked out before filling, so preFillGrid can lay out rows for
                // the exact shift applied below.
                int canScrollDistance = calCanScrollDistanceToEnd(dy, dataSetCount, itemPosition, lastView);
                scrollToEnd(canScrollDistance, recycler, state);
                // 调用filler填充补充后，可以滚动的最大距离就是当前子视图状态下可以滚动的距离
                dy = canScrollDistance;
            }
        }
        // Scrolling to beginning
        else {
            View topView = getChildAt(0);
            int dataSetCount = getItemCount();
            int itemPosition = getPosition(topView);
            if (itemPosition == 0) {
                int topOffset = getDecoratedTop(topView);
                // Only a negative top can be scrolled back, e.g. top -80 and dy -200 give dy -80.
                if (topOffset >= 0) {
                    topOffset = 0;
                }

                if (dy < topOffset) {
                    dy = topOffset;
                }
            } else {
                int canScrollDistance = calCanScrollDistanceToStart(dy, dataSetCount, itemPosition, topView);
                scrollToStart(canScrollDistance, recycler, state);
                dy = canScrollDistance;
            }
        }

        // The new rows were laid out at their pre-scroll coordinates, so one shift of all children
        // brings them into place.
        offsetChildrenVertical(-dy);
        return dy;
    }

    /**
     * Mirror of calCanScrollDistanceToEnd with negative dy: when the first child's top is not far
     * enough above to cover dy, whole row heights are taken from earlier rows until dy is covered
     * or position 0 caps the distance.
     */
    private int calCanScrollDistanceToStart(int dy, int dataSetCount, int itemPosition, View topView) {
        int topOffset = getDecoratedTop(topView);
        if (topOffset >= dy) {
            int scrolled = 0;
            boolean canScrollComplete = false;
            for (int i = itemPosition - 1; i >= 0 && !canScrollComplete; i--) {
                if (i == 0) {
                    int headerSize = sizeForChildAtPosition(i).getHeight();
                    // Position 0 is the top-most tile, so the scroll cannot go past its height
                    // above the current top.
                    scrolled = topOffset - headerSize;
                    if (scrolled < dy) {
                        scrolled = dy;
                    }
                    canScrollComplete = true;
                } else {
                    int rowForChild = mSizeCalculator.getRowForChildPosition(i);
                    RowInformation rowInformation = mSizeCalculator.getInfoForRow(rowForChild);
                    if (topOffset - rowInformation.rowHeight < dy) {
                        scrolled = dy;
                        canScrollComplete = true;
                    } else {
                        //对齐行首条目
                        i -= (rowInformation.countForRow - 1);
                        topOffset -= rowInformation.rowHeight;
                    }
                }
            }

            dy = scrolled;
        }
        return dy;
    }

    /**
     * When the overhang of the last child is less than dy, row heights after it are added; e.g.
     * overhang 50, dy 300 and rows of 200: 250 fits, 450 exceeds, so the full 300 is allowed.
     */
    private int calCanScrollDistanceToEnd(int dy, int dataSetCount, int itemPosition, View lastView) {
        int bottomOffset = getDecoratedBottom(lastView) - getContentHeight();
        if (bottomOffset <= dy) {
            int scrolled = 0;
            boolean canScrollComplete = false;
            for (int i = itemPosition+1; i <= dataSetCount-1 && !canScrollComplete; i++) {
                if (i == dataSetCount - 1) {
                    int footerSize = sizeForChildAtPosition(i).getHeight();
                    // The final position caps the distance at the overhang plus its own height.
                    scrolled = bottomOffset + footerSize;
                    if (scrolled > dy) {
                        scrolled = dy;
                    }
                    canScrollComplete = true;
                } else {
                    int rowForChild = mSizeCalculator.getRowForChildPosition(i);
                    RowInformation rowInformation = mSizeCalculator.getInfoForRow(rowForChild);
                    if (bottomOffset + rowInformation.rowHeight > dy) {
                        scrolled = dy;
                        canScrollComplete = true;
                    } else {
                        //对齐行首条目
                        i += (rowInformation.countForRow - 1);
                        bottomOffset += rowInformation.rowHeight;
                    }
                }
            }

            dy = scrolled;
        }
        return dy;
    }

    /**
     * Finds the first row that stays visible after scrolling dy and refills downward from it,
     * passing that row's pre-scroll top edge.
     */
    private void scrollToEnd(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View topView = getChildAt(0);
        int topOffset = getDecoratedBottom(topView);
        int curPosition = getPosition(topView);
        int currentTopRow = mSizeCalculator.getRowForChildPosition(curPosition);
        // The top row's bottom is at or above dy, so the whole row leaves; e.g. bottom 150, dy 400
        // and next row 200: 350 fits, 550 does not, so the third row starts at 350.
        if (topOffset <= dy) {
            // Adding the row count of the top row assumes the top child is the first item of its
            // row.
            curPosition += mSizeCalculator.getInfoForRow(currentTopRow).countForRow;
            int currentLastRow = mSizeCalculator.getRowForChildPosition(curPosition);

            while (topOffset < dy) {
                RowInformation rowInformation = mSizeCalculator.getInfoForRow(currentLastRow);
                if (topOffset + rowInformation.rowHeight > dy) {
                    break;
                } else {
                    topOffset += rowInformation.rowHeight;
                    //对齐行首条目
                    curPosition += rowInformation.countForRow;
                    currentLastRow = mSizeCalculator.getRowForChildPosition(curPosition);
                }
            }

            mHeadVisibleRowByDir = currentLastRow;
            preFillGrid(Direction.DOWN, dy, topOffset, recycler, state);
        } else {
            // The top row stays partly visible, so filling restarts from its own top edge.
            topOffset = getDecoratedTop(topView);
            mHeadVisibleRowByDir = currentTopRow;
            preFillGrid(Direction.DOWN, dy, topOffset, recycler, state);
        }
    }

    /**
     * Mirror of scrollToEnd for upward scrolls: offsets are measured from the viewport bottom, and
     * rows whose whole height lies within dy below it are skipped.
     */
    public void scrollToStart(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View bottomView = getChildAt(getChildCount() - 1);
        // Distance of the last child's top below the content height; the last row drops out
        // entirely when this is not more negative than dy.
        int topOffset =  getDecoratedTop(bottomView) - getContentHeight();
        int curPosition = getPosition(bottomView);
        int currentBottomRow = mSizeCalculator.getRowForChildPosition(curPosition);
        if (topOffset >= dy) {
            curPosition -= mSizeCalculator.getInfoForRow(currentBottomRow).countForRow;
            int currentTopRow = mSizeCalculator.getRowForChildPosition(curPosition);
            while (topOffset > dy) {
                RowInformation rowInformation = mSizeCalculator.getInfoForRow(currentTopRow);
                if (topOffset - rowInformation.rowHeight < dy) {
                    break;
                } else {
                    topOffset -= rowInformation.rowHeight;
                    //对齐行首条目
                    curPosition -= rowInformation.countForRow;
                    currentTopRow = mSizeCalculator.getRowForChildPosition(curPosition);
                }
            }

            mHeadVisibleRowByDir = currentTopRow;
            preFillGrid(Direction.UP, dy, topOffset, recycler, state);
        } else {
            // The bottom row stays partly visible, so the upward fill starts at its bottom edge.
            topOffset = getDecoratedBottom(bottomView) - getContentHeight();
            mHeadVisibleRowByDir = currentBottomRow;
            preFillGrid(Direction.UP, dy, topOffset, recycler, state);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int findFirstVisibleItemPosition() {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }

        final View child = getChildAt(0);
        return child != null ? getPosition(child) : RecyclerView.NO_POSITION;
    }

    @Override
    public int findLastVisibleItemPosition() {
        if (getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }

        // Uses the last attached child, which is the bottom-most because views are added in
        // position order.
        final View child = getChildAt(getChildCount() - 1);
        return child != null ? getPosition(child) : RecyclerView.NO_POSITION;
    }

    public CeramicTileLayoutSizeCalculator getSizeCalculator() {
        return mSizeCalculator;
    }
}
