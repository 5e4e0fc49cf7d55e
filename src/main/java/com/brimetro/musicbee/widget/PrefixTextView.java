/*
 * Replaces any text passed to setText with a spannable copy in which each non-blank line carries a
 * BulletSpan. The bullet uses the current text colour and a 6 dp gap between bullet and text. Null
 * or empty text is passed through unchanged.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.util.AttributeSet;

/**
 * Text of several notes, one a line: each line is set off with a bullet in front of it, and lines
 * that wrap stay indented after the bullet.
 */
public class PrefixTextView extends AppCompatTextView {
    private static final int GAP_DP = 6;

    public PrefixTextView(Context context) {
        super(context);
    }

    public PrefixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        // Converts 6 dp to pixels; at a density of 2.0 the gap is 12 pixels.
        int gap = (int) (GAP_DP * getResources().getDisplayMetrics().density);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = 0;
        while (start < builder.length()) {
            int end = indexOf(builder, '\n', start);
            // A line's range includes its trailing newline. For example, "a\n\nb" gives the ranges
            // 0-2, 2-3 and 3-4, and the middle one is blank, so it gets no bullet.
            int stop = end < 0 ? builder.length() : end + 1;
            if (stop > start && builder.toString().substring(start, stop).trim().length() > 0) {
                // The bullet colour is read at this moment, so a later text colour change leaves
                // existing bullets as they were.
                builder.setSpan(new BulletSpan(gap, getCurrentTextColor()), start, stop, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            start = stop;
        }
        super.setText(builder, BufferType.SPANNABLE);
    }

    private static int indexOf(CharSequence s, char c, int from) {
        for (int i = from; i < s.length(); i++) {
            if (s.charAt(i) == c) return i;
        }
        return -1;
    }
}
