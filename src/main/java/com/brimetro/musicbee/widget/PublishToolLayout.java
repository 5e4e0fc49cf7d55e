package com.brimetro.musicbee.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * The tool row of the publish screens (emoji, mention, tag buttons) shown above the keyboard. The
 * screen tells it when the soft keyboard is up; as the touch delegate of the page's
 * InterceptFrameLayout it then takes a touch that starts outside the row to close the keyboard.
 */
public class PublishToolLayout extends ConstraintLayout implements InterceptFrameLayout.InterceptTouchEventDelegate {
    private boolean mKeyboardShowing;

    public PublishToolLayout(Context context) {
        super(context);
    }

    public PublishToolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishToolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardShowing(boolean keyboardShowing) {
        mKeyboardShowing = keyboardShowing;
    }

    public boolean isKeyboardShowing() {
        return mKeyboardShowing;
    }

    @Override
    public boolean shouldIntercept(ViewGroup viewTarget, MotionEvent event) {
        if (!mKeyboardShowing || event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Rect rect = new Rect();
        if (getVisibility() == VISIBLE && getGlobalVisibleRect(rect)
                && rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            return false;
        }
        Activity activity = findActivity(getContext());
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity);
        }
        mKeyboardShowing = false;
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
