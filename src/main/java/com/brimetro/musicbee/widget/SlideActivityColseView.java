/*
 * Lets a screen be closed by dragging its content down. onInterceptTouchEvent records the down
 * point and takes over the gesture once a move goes further down than mTouchSlop and further down
 * than sideways. After that, onTouchEvent moves every child by the same translationY with the
 * finger. On lift it either calls the listener's onClose or animates the children back to 0. A
 * down on the no-close child is marked by setting mDownY to NaN, which makes every later move of
 * that gesture skip the takeover.
 */
package com.brimetro.musicbee.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Root of a screen that closes by being dragged down: a downward drag moves the content with the
 * finger, and letting go past a quarter of the height (or with a fast downward fling) tells the
 * listener to close the screen; otherwise the content slides back. Drags that start on the view
 * given to setChildNoClose (a scrolling text, for instance) are left to it.
 */
public class SlideActivityColseView extends FrameLayout {
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private ActivitySlideCloseListener mListener;
    private View mChildNoClose;
    private float mDownX, mDownY, mLastY;
    private long mDownTime;
    private boolean mDragging;

    public SlideActivityColseView(Context context) {
        this(context, null);
    }

    public SlideActivityColseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideActivityColseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        // A fling counts only at four times the system's minimum fling speed, in pixels per
        // second.
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setListener(ActivitySlideCloseListener listener) {
        mListener = listener;
    }

    /** A child on which a drag never closes the screen. */
    public void setChildNoClose(View child) {
        mChildNoClose = child;
    }

    private boolean startsOnNoCloseChild(MotionEvent ev) {
        // A hidden or missing no-close child never blocks a drag.
        if (mChildNoClose == null || mChildNoClose.getVisibility() != VISIBLE) return false;
        Rect rect = new Rect();
        // The raw touch point is compared with the child's visible rectangle in global
        // coordinates, so the test does not depend on how deeply the child is nested.
        return mChildNoClose.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                // mLastY starts at the down point; the drag itself restarts it when it takes over.
                mDownY = mLastY = ev.getY();
                mDownTime = ev.getEventTime();
                mDragging = false;
                if (startsOnNoCloseChild(ev)) {
                    // NaN marks the gesture as belonging to the no-close child, and the move case
                    // checks for it with Float.isNaN before doing anything.
                    mDownY = Float.NaN;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(mDownY)) break;
                float dy = ev.getY() - mDownY;
                float dx = Math.abs(ev.getX() - mDownX);
                // Example: with a slop of 8 and a down at y=100, a move to y=110 with 3 px of
                // sideways motion gives dy=10 > 8 and > 3, so the drag is taken. A move of 10 px
                // right and 9 px down is not.
                if (dy > mTouchSlop && dy > dx) {
                    mDragging = true;
                    // Moves are measured from the takeover point, so the content does not jump by
                    // the slop distance.
                    mLastY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            int action = ev.getActionMasked();
            // When no child takes the down, it ends up here. Returning true makes this view the
            // target for the rest of the gesture.
            if (action == MotionEvent.ACTION_DOWN && !Float.isNaN(mDownY)) {
                super.onTouchEvent(ev);
                return true;
            }
            // Once this view is the touch target, onInterceptTouchEvent is no longer called for
            // its events, so a move runs the takeover check directly.
            if (action != MotionEvent.ACTION_MOVE || !onInterceptTouchEvent(ev)) {
                return super.onTouchEvent(ev);
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0 so the content never rises above its place; dragging back up only
                // shrinks the offset.
                float translation = Math.max(0, getContentTranslation() + ev.getY() - mLastY);
                setContentTranslation(translation);
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                float moved = getContentTranslation();
                // At least 1 ms, so the speed calculation never divides by zero.
                long time = Math.max(1, ev.getEventTime() - mDownTime);
                // Average speed over the whole gesture since the down. For example, 300 px in 250
                // ms gives 1200 px/s.
                float velocity = (ev.getY() - mDownY) * 1000f / time;
                // Only a real lift can close; a cancel always slides back. On a view 1600 px tall,
                // a drag past 400 px closes.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (moved > getHeight() / 4f || velocity > mMinFlingVelocity)) {
                    if (mListener != null) {
                        mListener.onClose();
                    }
                } else {
                    // Animates the children from the current offset back to 0 over 200 ms.
                    ValueAnimator animator = ValueAnimator.ofFloat(moved, 0);
                    animator.setDuration(200);
                    animator.addUpdateListener(a -> setContentTranslation((float) a.getAnimatedValue()));
                    animator.start();
                }
                break;
        }
        return true;
    }

    private float getContentTranslation() {
        // The first child stands for all of them, because setContentTranslation gives every child
        // the same offset. It returns 0 when there are no children.
        return getChildCount() > 0 ? getChildAt(0).getTranslationY() : 0;
    }

    private void setContentTranslation(float translation) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(translation);
        }
    }

    public interface ActivitySlideCloseListener {
        void onClose();
    }
}
