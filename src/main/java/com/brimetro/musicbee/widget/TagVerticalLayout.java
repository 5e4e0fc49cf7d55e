package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Tags laid out in rows that wrap, so that all of them show at once; its flex lines tell how many
 * rows the tags take.
 */
public class TagVerticalLayout extends FlexboxLayout {

    public TagVerticalLayout(Context context) {
        this(context, null);
    }

    public TagVerticalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagVerticalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }
}
