/*
 * Turns each row into a swipe-to-reveal menu by scrolling the row view itself with scrollTo. On a
 * down, onInterceptTouchEvent picks the touched row (mFlingView) and measures its menu width, then
 * takes over once a move is mostly horizontal. onTouchEvent then scrolls that row between 0 and
 * mMenuWidth, and on release hands the settle to mScroller, which computeScroll plays out frame by
 * frame. mFlingView is kept after the gesture ends, so the next down on another row, or a call to
 * closeMenu(), can find and close the open row.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * RecyclerView whose rows slide left to show a menu (for example a delete button). A row's first
 * child is its content and the children after it are the menu; a horizontal drag moves the row by
 * up to the menu's width, and on release the row opens or closes, whichever is nearer (or in the
 * fling's direction). Only one row is open at a time; closeMenu() closes it.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * Release speed in px per second above which the fling's direction decides, instead of the
     * distance moved.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int mTouchSlop;
    /**
     * Drives the settle and close animations. computeScroll reads its position each frame and
     * applies it to mFlingView.
     */
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private ViewGroup mFlingView;
    private int mMenuWidth;
    /**
     * mFirstX and mFirstY hold the down point, used for the slop and direction test; mLastX holds
     * the previous x, so each move scrolls by the difference.
     */
    private float mFirstX, mFirstY, mLastX;
    /**
     * True only while this view owns a horizontal row drag; it is cleared on release.
     */
    private boolean mIsSlide;
    private final Rect mTouchFrame = new Rect();

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    private void obtainVelocity(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private static int menuWidthOf(ViewGroup row) {
        int width = 0;
        // Starts at 1 so the content child is not counted, and gone children take no space. With
        // menu buttons 80 px and 120 px wide, the width is 200.
        for (int i = 1; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getWidth();
            }
        }
        return width;
    }

    private View childAt(int x, int y) {
        // Searches from the last child down, so the child drawn on top wins where rows overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                // The hit rectangle is in this view's coordinates, the same as e.getX() and
                // e.getY().
                child.getHitRect(mTouchFrame);
                if (mTouchFrame.contains(x, y)) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new down stops a running settle, so the drag starts from where the row is now.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mFirstX = mLastX = x;
                mFirstY = y;
                View touched = childAt(x, y);
                // Returning true keeps this gesture from reaching the other row, so a tap
                // elsewhere only closes the open one.
                if (mFlingView != null && mFlingView != touched && mFlingView.getScrollX() != 0) {
                    // A touch elsewhere closes the open row first.
                    closeMenu();
                    return true;
                }
                // A row that is not a ViewGroup cannot have menu children, so it is treated as
                // having no row.
                mFlingView = touched instanceof ViewGroup ? (ViewGroup) touched : null;
                mMenuWidth = mFlingView != null ? menuWidthOf(mFlingView) : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mVelocityTracker.computeCurrentVelocity(1000);
                float dx = Math.abs(x - mFirstX);
                float dy = Math.abs(y - mFirstY);
                // A row whose menu width is 0 (for instance, all menu children gone) is never
                // slid.
                if (mFlingView != null && mMenuWidth > 0 && dx > mTouchSlop && dx > dy) {
                    mIsSlide = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The tracker is released at the end of every gesture, whether or not a slide
                // happened.
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Vertical scrolls and taps go to the normal RecyclerView handling.
        if (!mIsSlide || mFlingView == null) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                int scrollX = mFlingView.getScrollX();
                // A finger moving left gives a positive dx, scrolling the row to reveal the menu.
                // Example: with a 200 px menu and scrollX at 150, moving 80 px left gives 230,
                // which is clamped to 200.
                int dx = (int) (mLastX - x);
                int target = Math.max(0, Math.min(mMenuWidth, scrollX + dx));
                mFlingView.scrollTo(target, 0);
                mLastX = x;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int scrollX = mFlingView.getScrollX();
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                int target;
                // A fast fling left (negative velocity) opens and a fast fling right closes.
                // Otherwise the nearer end wins: with a 200 px menu, a scrollX of 100 opens and 99
                // closes.
                if (velocity < -SNAP_VELOCITY) {
                    target = mMenuWidth;
                } else if (velocity > SNAP_VELOCITY) {
                    target = 0;
                } else {
                    target = scrollX >= mMenuWidth / 2 ? mMenuWidth : 0;
                }
                // The duration in ms equals the distance in px, so a row already at its target
                // settles at once.
                mScroller.startScroll(scrollX, 0, target - scrollX, 0, Math.abs(target - scrollX));
                invalidate();
                mIsSlide = false;
                releaseVelocity();
                break;
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the animation runs. Each frame moves the row and
        // invalidates to ask for the next frame.
        if (mScroller.computeScrollOffset()) {
            if (mFlingView != null) {
                mFlingView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            }
            invalidate();
        }
    }

    /** Closes the row whose menu is open, if any. */
    public void closeMenu() {
        // Does nothing when no row has been slid.
        if (mFlingView != null && mFlingView.getScrollX() != 0) {
            int scrollX = mFlingView.getScrollX();
            if (!mScroller.isFinished()) {
                mScroller.abortAnimation();
            }
            // Slides back to 0 from wherever the row is, at the same 1 ms per px.
            mScroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
            invalidate();
        }
    }
}
