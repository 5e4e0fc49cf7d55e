/*
 * Turns the end compound drawable of an AppCompatEditText into a clear button. init picks the
 * drawable and registers one TextWatcher that refreshes the button after each change and forwards
 * all three callbacks to the optional change listener. onFocusChanged also refreshes the button,
 * and onTouchEvent treats a release over it as a clear. Whether the button shows is decided only
 * by shouldShowClear and isEnabled, so subclasses change the rule by overriding shouldShowClear.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Text input with a clear button at its end: the button shows while the input has focus and text,
 * and a tap on it empties the input and tells the OnTextCleanClickListener. Text changes can also be
 * followed with one OnXTextChangeListener.
 */
public class XEditText extends AppCompatEditText {
    private Drawable mClearDrawable;
    private OnTextCleanClickListener mOnTextCleanClickListener;
    private OnXTextChangeListener mOnXTextChangeListener;

    public XEditText(Context context) {
        super(context);
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right-hand drawable, so one set in the layout is reused as the button.
        mClearDrawable = drawables[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so a square is set here; text
            // of 40px gives a 48px icon.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mOnXTextChangeListener != null) {
                    mOnXTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mOnXTextChangeListener != null) {
                    mOnXTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearDrawable();
                if (mOnXTextChangeListener != null) {
                    mOnXTextChangeListener.afterTextChanged(s);
                }
            }
        });
        // Runs after the super constructor has applied attributes, so text set in the layout
        // already counts.
        updateClearDrawable();
    }

    /** Whether the clear button is shown now. */
    protected boolean shouldShowClear() {
        return hasFocus() && length() > 0;
    }

    void updateClearDrawable() {
        Drawable[] drawables = getCompoundDrawables();
        // A disabled input never shows the button, even with focus and text.
        Drawable end = shouldShowClear() && isEnabled() ? mClearDrawable : null;
        // The reference check skips resetting the drawables when nothing changed, which would
        // otherwise happen on every keystroke.
        if (drawables[2] != end) {
            setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Called after super so the button appears or hides together with the focus change.
        updateClearDrawable();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone is the drawable's width measured in from the inner right edge, over the
            // full height; for width 500, right padding 20 and a 48px icon, x must lie in
            // 432..480.
            int left = getWidth() - getPaddingRight() - end.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing fires the watcher, so the button hides and afterTextChanged reaches the
                // change listener before the clean listener is told.
                setText("");
                if (mOnTextCleanClickListener != null) {
                    mOnTextCleanClickListener.onTextCleanClick();
                }
                // Consuming the release keeps super from also handling it, for example moving the
                // cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** The text without leading and trailing blanks. */
    public String getTrimmedString() {
        Editable text = getText();
        // A null text is treated as empty, so callers always get a string.
        return text == null ? "" : text.toString().trim();
    }

    public void setOnTextCleanClickListener(OnTextCleanClickListener listener) {
        mOnTextCleanClickListener = listener;
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        mOnXTextChangeListener = listener;
    }

    public interface OnTextCleanClickListener {
        void onTextCleanClick();
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
}
