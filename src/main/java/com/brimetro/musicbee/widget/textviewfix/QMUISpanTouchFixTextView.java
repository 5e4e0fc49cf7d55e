package com.brimetro.musicbee.widget.textviewfix;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * TextView whose clickable spans (QMUITouchableSpan) take the taps on them, while taps elsewhere
 * still reach the view's own click and long-click listeners: with a plain LinkMovementMethod the
 * text would swallow every touch, and a tap on a span would also click the view.
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {
    private boolean mTouchSpanHit;

    public QMUISpanTouchFixTextView(Context context) {
        super(context);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getText() instanceof Spannable) || getMovementMethod() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchSpanHit = QMUILinkTouchMovementMethod.spanAt(this, (Spannable) getText(), event) != null;
        }
        if (mTouchSpanHit) {
            return getMovementMethod().onTouchEvent(this, (Spannable) getText(), event);
        }
        // Not on a span: behave as a plain (clickable) text view, without the movement method.
        boolean focusable = isFocusable();
        boolean handled = super.onTouchEvent(event);
        setFocusable(focusable);
        return handled;
    }

    @Override
    public boolean performClick() {
        return !mTouchSpanHit && super.performClick();
    }

    @Override
    public boolean performLongClick() {
        return !mTouchSpanHit && super.performLongClick();
    }
}
