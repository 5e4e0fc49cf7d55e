/*
 * Makes ClickableSpans in a TextView respond to touch through a plain OnTouchListener: a press
 * highlights the span under the finger and a release fires its onClick. The Spannable passed in
 * must be the text the view displays, since offsets come from the view's layout but spans are read
 * from this object.
 */
package com.brimetro.musicbee.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableLinkMovementMethod implements View.OnTouchListener {

    Spannable spannable;

    public ClickableLinkMovementMethod(Spannable spannable) {
        this.spannable = spannable;
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        int action = event.getAction();
        if (!(widget instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) widget;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Turns the touch point into text coordinates by removing padding and adding scroll,
            // then maps it to a character offset.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();

            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(textView);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable, spannable.getSpanStart(links[0]), spannable.getSpanEnd(links[0]));
                }

                // The event is consumed only when a span is hit; otherwise false lets the view
                // handle it normally.
                return true;
            } else {
                Selection.removeSelection(spannable);
            }
        }
        return false;
    }
}
