package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Single-line label that scrolls (marquee) while selected, so a long name can be read in full on
 * the chosen item.
 */
public class PixbeTextView extends AppCompatTextView {

    public PixbeTextView(Context context) {
        super(context);
        init();
    }

    public PixbeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PixbeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }
}
