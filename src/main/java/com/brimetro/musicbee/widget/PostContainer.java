package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Frame around a post's picture or video. A double tap anywhere on it is reported to the
 * DoubleClickListener (a like), while single taps still reach the children. Once a ratio
 * (width / height) is set, its height follows its width.
 */
public class PostContainer extends FrameLayout {
    private final GestureDetector mGestureDetector;
    private DoubleClickListener mDoubleClickListener;
    private float mRatio;

    public PostContainer(Context context) {
        this(context, null);
    }

    public PostContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mDoubleClickListener != null) {
                    mDoubleClickListener.onDoubleClick();
                    return true;
                }
                return false;
            }
        });
    }

    public void setDoubleClickListener(DoubleClickListener listener) {
        mDoubleClickListener = listener;
    }

    /** Width / height; 0 leaves the height to the layout. */
    public void setRatio(float ratio) {
        if (ratio != mRatio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        boolean handled = super.dispatchTouchEvent(ev);
        // Keep receiving the gesture so that a second tap can be seen.
        return handled || mDoubleClickListener != null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRatio > 0 && !Float.isInfinite(mRatio)) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface DoubleClickListener {
        void onDoubleClick();
    }
}
