package com.brimetro.musicbee.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Emoji text (comments) with clickable parts that does not eat the touches meant for its parent:
 * a tap on a link runs the link, any other tap goes on to the item (or the view's own listener),
 * which a plain LinkMovementMethod would swallow.
 */
public class TextViewFixTouchConsume extends EmojiconTextView {
    /** Whether the touch being handled hit a link. */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        boolean handled = super.onTouchEvent(event);
        // With LocalLinkMovementMethod only a touch on a link counts as handled here.
        return getMovementMethod() instanceof LocalLinkMovementMethod ? linkHit : handled;
    }

    /** The clickable span under {@code event}, or null. */
    static ClickableSpan linkAt(TextView widget, Spanned text, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) return null;
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = text.getSpans(off, off, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    /**
     * Touch listener for a text view with links: it handles a touch on a link itself (runs the
     * link on lift) and returns false for any other touch, so the view and its parent go on as if
     * there were no links.
     */
    public static class LinkMovementMethodOverride implements View.OnTouchListener {
        private static LinkMovementMethodOverride sInstance;

        public static LinkMovementMethodOverride getInstance() {
            if (sInstance == null) {
                sInstance = new LinkMovementMethodOverride();
            }
            return sInstance;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!(v instanceof TextView)) return false;
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            if (!(text instanceof Spanned)) return false;
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) return false;
            ClickableSpan link = linkAt(widget, (Spanned) text, event);
            if (link == null) return false;
            if (action == MotionEvent.ACTION_UP) {
                link.onClick(widget);
            }
            return true;
        }
    }

    /**
     * LinkMovementMethod that tells a TextViewFixTouchConsume whether a touch hit a link, so that
     * touches beside the links are not consumed.
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return super.onTouchEvent(widget, buffer, event);
            }
            ClickableSpan link = linkAt(widget, buffer, event);
            if (link == null) {
                Selection.removeSelection(buffer);
                return super.onTouchEvent(widget, buffer, event);
            }
            if (action == MotionEvent.ACTION_UP) {
                link.onClick(widget);
            } else {
                Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link));
            }
            if (widget instanceof TextViewFixTouchConsume) {
                ((TextViewFixTouchConsume) widget).linkHit = true;
            }
            return true;
        }
    }
}
