/*
 * Video player view that keeps every touch gesture for itself instead of passing it to its child
 * views.
 */
package com.brimetro.musicbee.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoViewNew extends VideoView {
    public VideoViewNew(Context context) {
        super(context);
    }

    public VideoViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 拦截所有触摸事件，不再分发给子View
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true from the first down event routes the whole gesture to this view's own
        // onTouchEvent.
        return true;
    }
}
