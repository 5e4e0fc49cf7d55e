/*
 * A NestedScrollView that adjusts its own touch handling according to two child views' flags. Its
 * layout must contain NestedScrollViewChildOne with id view_temp_bg and NestedScrollViewChildTwo
 * with id blurView. The touch methods dereference both fields without null checks.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.brimetro.musicbee.R;

public class NestedScrollViewParent extends NestedScrollView {

    public NestedScrollViewParent(@NonNull Context context) {
        super(context);
    }

    public NestedScrollViewParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewParent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private NestedScrollViewChildOne child;
    private NestedScrollViewChildTwo child2;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        child = findViewById(R.id.view_temp_bg);
        child2 = findViewById(R.id.blurView);
    }

    // Touch handling depends on which child last reported a gesture
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The default scroll handling always runs first; the flags only decide what is reported
        // back. Trace: a down event on child one clears its flag and bubbles up here, child2 is
        // idle, so the flag is reset and false is returned.
        boolean b = super.onTouchEvent(event);
        if (child2.isScrollable()) {
            child.setScrollable(true);
            return true;
        } else if (!child.isScrollable()) {
            child.setScrollable(true);
            return false;
        }
        return b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = super.onInterceptTouchEvent(ev);
        if (child2.isScrollable()) {
            return b;
        } else if (!child.isScrollable()) {
            return true;
        }
        return b;
    }
}
