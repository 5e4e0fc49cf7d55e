/*
 * A text view that, when the text measured with its own paint is wider than half the screen width
 * minus a fixed margin, splits it with a single line break at the point where it stops fitting.
 * Only one break is inserted, so the part after it is not measured again.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class DoubleLineTextView extends AppCompatTextView {


    /**
     * The initial value is overwritten by every non-empty setText before it is used.
     */
    private float limit = 50f;

    public DoubleLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public DoubleLineTextView(Context context) {
        this(context, null);
    }

    public DoubleLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text bypasses measuring.
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        TextPaint paint = this.getPaint();
        float width = paint.measureText(text.toString());
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int margin = getResources().getDimensionPixelOffset(R.dimen.design_20dp);
        // widthPixels/2 is integer division; with a 1080-pixel screen and a 60-pixel margin, the
        // limit is 480.
        limit = dm.widthPixels/2 - margin;
        if (width > limit) {
            // breakText counts forward and returns how many characters fit within the limit, which
            // becomes the position of the inserted newline.
            int index = paint.breakText(text.toString(), true, limit, null);
            String result = text.toString();
            result = result.substring(0, index) + "\n" + result.substring(index, result.length());
            super.setText(result, type);
        } else {
            super.setText(text, type);
        }
    }
}
