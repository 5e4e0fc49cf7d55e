/*
 * Swipe-to-refresh container that stops claiming a gesture once it drifts sideways far enough, so
 * horizontally scrolling children keep their swipes.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends PixSwipeRefreshLayout {
        private float mPrevX;

        private int mTouchSlop;


    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The slop is scaled for screen density; the one-argument constructor delegates here, so
        // it is set either way.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Sideways drift is measured from the touch-down point, because mPrevX is set only
                // here.
                mPrevX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // 增加60，减小敏感度
                if (xDiff > mTouchSlop + 60) {
                    return false;
                }
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

}
