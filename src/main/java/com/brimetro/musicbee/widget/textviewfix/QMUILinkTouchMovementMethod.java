/*
 * Tracks one pressed QMUITouchableSpan through a touch: ACTION_DOWN finds the span under the
 * finger with spanAt, marks it pressed and selects its text, a move off it or any other action
 * releases it, and ACTION_UP releases and then clicks it. getInstance hands out one shared
 * instance, so mPressedSpan is shared by every TextView using it. Returning false when no span is
 * pressed leaves the touch to the view.
 */
package com.brimetro.musicbee.widget.textviewfix;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for texts with QMUITouchableSpans: pressing a span shows it pressed, lifting on
 * it clicks it, moving off it releases it. Touches that hit no span are left to the view (its
 * click and long-click listeners).
 */
public class QMUILinkTouchMovementMethod extends LinkMovementMethod {
    private static QMUILinkTouchMovementMethod sInstance;
    private QMUITouchableSpan mPressedSpan;

    public static QMUILinkTouchMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new QMUILinkTouchMovementMethod();
        }
        return sInstance;
    }

    /** The QMUITouchableSpan under {@code event} in {@code widget}, or null. */
    static QMUITouchableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll, so a padded or scrolled text maps to the right character.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) return null;
        int line = layout.getLineForVertical(y);
        // Without this check a tap to the right of a short line would map to its last character
        // and could hit a span there.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int offset = layout.getOffsetForHorizontal(line, x);
        QMUITouchableSpan[] spans = buffer.getSpans(offset, offset, QMUITouchableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressedSpan = spanAt(widget, buffer, event);
                if (mPressedSpan != null) {
                    mPressedSpan.setPressed(true);
                    // Selecting the span's text highlights it while pressed, until release removes
                    // the selection.
                    Selection.setSelection(buffer, buffer.getSpanStart(mPressedSpan), buffer.getSpanEnd(mPressedSpan));
                    widget.invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mPressedSpan != null && spanAt(widget, buffer, event) != mPressedSpan) {
                    release(widget, buffer);
                }
                return mPressedSpan != null;
            case MotionEvent.ACTION_UP:
                if (mPressedSpan != null) {
                    // Kept in a local because release clears mPressedSpan; the span is unpressed
                    // and redrawn before its click runs.
                    QMUITouchableSpan span = mPressedSpan;
                    release(widget, buffer);
                    span.onClick(widget);
                    return true;
                }
                return false;
            default:
                if (mPressedSpan != null) {
                    release(widget, buffer);
                }
                return false;
        }
    }

    private void release(TextView widget, Spannable buffer) {
        mPressedSpan.setPressed(false);
        mPressedSpan = null;
        Selection.removeSelection(buffer);
        widget.invalidate();
    }
}
