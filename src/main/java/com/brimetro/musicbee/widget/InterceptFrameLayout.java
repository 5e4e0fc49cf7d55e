package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * FrameLayout that lets a delegate take touches away from its children, for example to close an
 * open keyboard with a tap anywhere instead of passing the tap on.
 */
public class InterceptFrameLayout extends FrameLayout {
    private InterceptTouchEventDelegate mDelegate;

    public InterceptFrameLayout(Context context) {
        super(context);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInterceptTouchEventDelegate(InterceptTouchEventDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mDelegate != null && mDelegate.shouldIntercept(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface InterceptTouchEventDelegate {
        /** True to keep {@code event} (and the rest of its gesture) from the layout's children. */
        boolean shouldIntercept(ViewGroup viewTarget, MotionEvent event);
    }
}
