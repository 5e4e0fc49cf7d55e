/*
 * Reports to an optional listener whether vertical scrolling has run into the content edge. Each
 * over-scroll passes on clampedY, and each finger-down resets the state to false before normal
 * touch handling.
 */
package com.brimetro.musicbee.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebViewSmart extends WebView {

    private RefreshStateListener refreshStateListener;

    public void setRefreshStateListener(RefreshStateListener refreshStateListener) {
        this.refreshStateListener = refreshStateListener;
    }

    public MyWebViewSmart(Context context) {
        super(context);
    }

    public MyWebViewSmart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebViewSmart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (refreshStateListener != null) {
            // clampedY is true when the vertical scroll was limited by the content bounds, such as
            // at the top or bottom.
            refreshStateListener.refreshState(clampedY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshStateListener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Resetting on ACTION_DOWN starts each gesture unclamped until an over-scroll reports
            // otherwise.
            refreshStateListener.refreshState(false);
        }
        return super.onTouchEvent(event);
    }


    public interface RefreshStateListener {
        void refreshState(boolean isOverScrolled);
    }
}
