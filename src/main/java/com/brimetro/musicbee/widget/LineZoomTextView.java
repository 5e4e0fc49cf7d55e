/*
 * Shrinks the text size one pixel at a time until the text fits on one line inside the view's
 * width, once padding, compound drawables and drawable padding are taken out. The fit runs after
 * every draw in onDraw. It measures with a copy of the view's paint, so trial sizes don't touch
 * the view until setTextSize applies the result.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 缩小字号使文字在单行内铺平
 */
public class LineZoomTextView extends AppCompatTextView {

    /**
     * Copy of the view's paint, made fresh on each refit and used only for measuring.
     */
    private Paint mPaint;
    private float mTextSize;

    public LineZoomTextView(Context context) {
        this(context, null);
    }

    public LineZoomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void refitText(String text, int textWidth) {
        // A width of 0, as before the first layout, skips fitting.
        if (textWidth > 0) {
            int availableWidth = 0;
            int compoundDrawableWidth = 0;
            int compoundTextWidth = textWidth;
            mTextSize = getTextSize();
            mPaint = new Paint();
            mPaint.set(this.getPaint());

            Drawable[] drawables = getCompoundDrawables();
            for (int i = 0; i < drawables.length; i++) {
                if (drawables[i] != null)
                    compoundDrawableWidth += drawables[i].getBounds().width();
            }
            // getCompoundDrawablePadding is subtracted once, however many drawables are set.
            availableWidth = compoundTextWidth - this.getPaddingLeft() - this.getPaddingRight() - getCompoundDrawablePadding() - compoundDrawableWidth;
            float textLength = getTextLength(mTextSize, text);
            // Stops at 1 px even if the text still doesn't fit. Example: 40 px text measuring 300
            // px against 250 px available steps down to the first size that measures at most 250.
            // Each pass starts from the current size, so the size never grows back when the text
            // gets shorter.
            while (textLength > availableWidth && mTextSize > 1) {
                mTextSize--;
                mPaint.setTextSize(mTextSize);
                textLength = getTextLength(mTextSize, text);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
    }

    private float getTextLength(float textSize, String text) {
        mPaint.setTextSize(textSize);
        return mPaint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw is followed by a refit against the current width.
        refitText(this.getText().toString(), this.getWidth());
    }


}
