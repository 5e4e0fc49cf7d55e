/*
 * Snaps a horizontally scrolling RecyclerView to pages of row x column consecutive adapter
 * positions. findSnapView picks the attached child that starts a page and sits nearest the start
 * edge. findTargetSnapPosition turns a fling's direction into the neighbouring page's first
 * position. calculateDistanceToFinalSnap gives the offset that the snap scroller travels. One
 * OrientationHelper is cached and rebuilt whenever the layout manager changes.
 */
package com.brimetro.musicbee.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Pages a horizontal grid (GridLayoutManager with {@code row} rows) by pages of {@code row} x
 * {@code column} items: a scroll ends with a page's first column at the list's start, and a fling
 * moves one page at a time.
 */
public class GridPagerSnapHelper extends SnapHelper {
    private final int mRow;
    private final int mColumn;
    private RecyclerView mRecyclerView;
    private OrientationHelper mHorizontalHelper;

    public GridPagerSnapHelper(int row, int column) {
        // Clamping to at least 1 keeps pageSize from being 0 in the modulo and the divisions
        // below.
        mRow = Math.max(1, row);
        mColumn = Math.max(1, column);
    }

    private int pageSize() {
        return mRow * mColumn;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // The RecyclerView is kept for its context, which createSnapScroller needs to build a
        // scroller.
        mRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = helper(layoutManager);
            // The offset is positive when the target lies past the padded start, so scrolling by
            // it lines up the target's decorated start with that edge. The vertical offset stays
            // 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally() || layoutManager.getChildCount() == 0) return null;
        OrientationHelper helper = helper(layoutManager);
        int start = helper.getStartAfterPadding();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int position = layoutManager.getPosition(child);
            // Only page-first items can be snap targets; with 2 rows and 3 columns those are
            // positions 0, 6, 12 and so on. If no such child is attached, null is returned and no
            // snap happens.
            if (position % pageSize() != 0) continue;
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!layoutManager.canScrollHorizontally() || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        View current = findSnapView(layoutManager);
        if (current == null) return RecyclerView.NO_POSITION;
        // Only the fling's direction counts, not its speed: any positive velocity moves one page
        // forward, any negative one moves one page back, and zero stays put. With page size 6 and
        // the snap view at position 12, the page is 2, and a forward fling targets position 18.
        int page = layoutManager.getPosition(current) / pageSize();
        if (velocityX > 0) {
            page++;
        } else if (velocityX < 0) {
            page--;
        }
        // With 20 items and page size 6, the last page is 19 / 6 = 3, so the result stays within
        // positions 0 to 18.
        int lastPage = (layoutManager.getItemCount() - 1) / pageSize();
        page = Math.max(0, Math.min(lastPage, page));
        return page * pageSize();
    }

    @Nullable
    @Override
    protected LinearSmoothScroller createSnapScroller(RecyclerView.LayoutManager layoutManager) {
        // Returns null, so no scroller is made, without a layout manager that provides scroll
        // vectors or without an attached RecyclerView.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) || mRecyclerView == null) {
            return null;
        }
        return new LinearSmoothScroller(mRecyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                int[] distances = calculateDistanceToFinalSnap(layoutManager, targetView);
                int dx = distances[0];
                // The duration follows the distance. When it is 0, the action is left unchanged.
                int time = calculateTimeForDeceleration(Math.abs(dx));
                if (time > 0) {
                    action.update(dx, distances[1], time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This is 60 / densityDpi ms per pixel, which is 60 ms per inch of travel on any
                // screen; at 480 dpi it is 0.125 ms per pixel.
                return 60f / displayMetrics.densityDpi;
            }
        };
    }
}
