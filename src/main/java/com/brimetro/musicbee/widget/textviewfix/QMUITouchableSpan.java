package com.brimetro.musicbee.widget.textviewfix;

import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable part of a text (a mention, a tag) with its own text and background colours, normal
 * and pressed. While pressed (as QMUISpanTouchFixTextView reports) it shows the pressed colours.
 * Subclasses say what a click does in onSpanClick.
 */
public abstract class QMUITouchableSpan extends ClickableSpan {
    private boolean mIsPressed;
    @ColorInt private final int mNormalTextColor;
    @ColorInt private final int mPressedTextColor;
    @ColorInt private final int mNormalBackgroundColor;
    @ColorInt private final int mPressedBackgroundColor;
    private boolean mIsNeedUnderline;

    public QMUITouchableSpan(@ColorInt int normalTextColor, @ColorInt int pressedTextColor,
                             @ColorInt int normalBackgroundColor, @ColorInt int pressedBackgroundColor) {
        mNormalTextColor = normalTextColor;
        mPressedTextColor = pressedTextColor;
        mNormalBackgroundColor = normalBackgroundColor;
        mPressedBackgroundColor = pressedBackgroundColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public final void onClick(View widget) {
        onSpanClick(widget);
    }

    public void setPressed(boolean isSelected) {
        mIsPressed = isSelected;
    }

    public boolean isPressed() {
        return mIsPressed;
    }

    public void setIsNeedUnderline(boolean isNeedUnderline) {
        mIsNeedUnderline = isNeedUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        ds.bgColor = mIsPressed ? mPressedBackgroundColor : mNormalBackgroundColor;
        ds.setUnderlineText(mIsNeedUnderline);
    }
}
