/*
 * Makes a vertical seek bar by turning the horizontal one on its side. Measuring and size changes
 * pass width and height swapped to the superclass, and onDraw rotates the canvas so the horizontal
 * drawing stands upright. Touch handling is replaced completely: trackTouch maps the finger's
 * distance from the bottom padding edge to a progress value and reports it to mListener. Down
 * sends the start-tracking call, and up or cancel sends the stop-tracking call.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * SeekBar standing upright: the minimum at the bottom, the maximum at the top, the thumb centred on
 * the track. Dragging reports progress with fromUser true, as a plain SeekBar does.
 */
public class ThumbCenterVerticalSeekBar extends AppCompatSeekBar {
    /**
     * A copy of the listener is kept because trackTouch detaches it from the superclass and then
     * reattaches it.
     */
    private OnSeekBarChangeListener mListener;

    public ThumbCenterVerticalSeekBar(Context context) {
        super(context);
    }

    public ThumbCenterVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThumbCenterVerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass sees the view's height as its track length.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Measures with the specs swapped, then swaps the result back. A track that needs 200 px
        // by 40 px horizontally becomes a view 40 px wide and 200 px tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and shifting by the height puts the horizontal drawing's left
        // end, the minimum, at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this);
                setPressed(true);
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTouch(event);
                setPressed(false);
                if (mListener != null) mListener.onStopTrackingTouch(this);
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    private void trackTouch(MotionEvent event) {
        // Example: height 300 and 10 px padding at top and bottom leave 280 px. A touch at y=150
        // is 140 px from the bottom, giving a scale of 0.5, which is 50 on a max of 100. Touches
        // beyond either end are clamped to 0 or max.
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        if (available <= 0) return;
        float fromBottom = getHeight() - getPaddingBottom() - event.getY();
        float scale = Math.max(0f, Math.min(1f, fromBottom / available));
        int progress = Math.round(scale * getMax());
        if (progress != getProgress()) {
            // setProgress would report fromUser false; a drag is the user's, so it is reported here.
            super.setOnSeekBarChangeListener(null);
            setProgress(progress);
            super.setOnSeekBarChangeListener(mListener);
            if (mListener != null) mListener.onProgressChanged(this, progress, true);
        }
        // Calls onSizeChanged with the current size, which passes the swapped size to the
        // superclass again so it lays out the track and thumb afresh.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
