/*
 * A BlurView that claims touch gestures and raises its scrollable flag while one is in progress,
 * for NestedScrollViewParent to read. The flag is cleared when the gesture ends or is cancelled.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import eightbitlab.com.blurview.BlurView;

public class NestedScrollViewChildTwo extends BlurView {
    /**
     * Starts false, so the parent treats this view as idle until it receives a down event.
     */
    private boolean scrollable = false;

    public NestedScrollViewChildTwo(Context context) {
        super(context);
    }

    public NestedScrollViewChildTwo(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NestedScrollViewChildTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    // Scrollable while a gesture is in progress on this view
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollable = false;
                break;
            case MotionEvent.ACTION_DOWN:
                scrollable = true;
                // Consuming ACTION_DOWN makes this view the target of the rest of the gesture, so
                // the MOVE, UP and CANCEL events below actually arrive here.
                return true;

            case MotionEvent.ACTION_MOVE:
                scrollable = true;
                return true;
        }
        // UP and CANCEL clear the flag and then fall through to the default BlurView handling;
        // MOVE never reaches it.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
