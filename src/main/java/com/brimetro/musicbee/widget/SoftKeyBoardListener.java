/*
 * Watches the keyboard through the decor view's global layout passes. Each pass measures the
 * height of the window's visible frame and compares it with the last accepted height. A drop of
 * more than MIN_KEYBOARD_HEIGHT px is reported to keyBoardShow with the size of the drop, and a
 * rise of that much to keyBoardHide. Only those two cases update the stored height.
 */
package com.brimetro.musicbee.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard of an activity opens or closes, judged by how much the visible part
 * of the window shrinks (more than 200 px counts as a keyboard).
 */
public class SoftKeyBoardListener {
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    private int mRootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // 0 means no height has been recorded yet, so the first layout only sets the
                // baseline.
                if (mRootViewVisibleHeight == 0) {
                    mRootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (mRootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: 1800 px to 1000 px is a drop of 800, so keyBoardShow(800) is called.
                // Changes of 200 px or less leave the baseline alone, so later layouts are still
                // compared with the old height.
                if (mRootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardShow(mRootViewVisibleHeight - visibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - mRootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardHide(visibleHeight - mRootViewVisibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
