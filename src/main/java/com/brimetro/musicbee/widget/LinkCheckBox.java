/*
 * A checkbox that toggles only when a touch lands in its left or right zone, given by the total
 * padding where the compound drawables sit. A tap on the text between them is received but changes
 * nothing.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 左右图标可点击的checkbox
 */
public class LinkCheckBox extends AppCompatCheckBox {
    public LinkCheckBox(Context context) {
        super(context);
    }
    public LinkCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LinkCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Set on every touch event from its x position, and read by performClick when the touch
     * handling calls it on release.
     */
    private boolean onTextClick = false;

    /**
     * 点击文字区域时不切换选中状态
     */
    @Override
    public boolean performClick() {
        // In the text area, false is returned without calling super, so neither the toggle nor any
        // click listener runs.
        if (!onTextClick) return super.performClick();
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        onTextClick = !isLeftDrawableClick(event) && !isRightDrawableClick(event);
        return super.onTouchEvent(event);
    }

    private boolean isRightDrawableClick(MotionEvent event) {
        // Right zone: x at or beyond the width minus the total right padding.
        return event.getX() >= (getWidth() - getTotalPaddingRight());
    }

    private boolean isLeftDrawableClick(MotionEvent event) {
        // Left zone: x within the total left padding, measured from the view's left edge.
        return event.getX() <= (getTotalPaddingLeft());
    }
}
