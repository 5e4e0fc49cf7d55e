package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XEditText whose clear button shows whenever there is text, focused or not.
 */
public class XEditTextNoFocuse extends XEditText {
    public XEditTextNoFocuse(Context context) {
        super(context);
    }

    public XEditTextNoFocuse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditTextNoFocuse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean shouldShowClear() {
        return length() > 0;
    }
}
