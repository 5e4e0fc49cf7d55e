package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager of the media editing screens; horizontal swiping can be turned off (setScanScroll(false)) so that the pages change only through the screen's tabs.
 */
public class MediaOperateViewPager extends ViewPager {
    private boolean scanScroll = true;

    public MediaOperateViewPager(Context context) {
        super(context);
    }

    public MediaOperateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScroll && super.onTouchEvent(ev);
    }
}
