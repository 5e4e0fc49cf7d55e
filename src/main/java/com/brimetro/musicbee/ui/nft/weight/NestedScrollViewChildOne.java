/*
 * Records whether a touch landed on this FrameLayout, for NestedScrollViewParent to read. The flag
 * starts true. onTouchEvent clears it, and the parent sets it back to true after checking it.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class NestedScrollViewChildOne extends FrameLayout {
    public NestedScrollViewChildOne(Context context) {
        super(context);
    }

    public NestedScrollViewChildOne(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewChildOne(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean scrollable = true;

    // A touch landing here marks the parent as not scrollable and lets the event pass on
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The default handling still runs, but its result is ignored.
        super.onTouchEvent(event);
        scrollable = false;
        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered here, so
        // in practice the down event alone clears the flag.
        return false;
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
