package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Vertical scroll box for the expanded tags of a list item: while a drag in it can still scroll,
 * the list around it does not take the drag.
 */
public class TagVerticalScrollView extends ScrollView {

    public TagVerticalScrollView(Context context) {
        super(context);
    }

    public TagVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(canScrollVertically(1) || canScrollVertically(-1));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
