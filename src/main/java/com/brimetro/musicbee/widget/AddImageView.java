/*
 * An image view that always measures itself square, taking its side length from the width spec and
 * ignoring the height spec.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class AddImageView extends AppCompatImageView {

    public AddImageView(Context context) {
        super(context);
    }

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square view: height follows the measured width
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Both dimensions use the width, so a 300 px wide spec gives 300x300 whatever height the
        // parent offers.
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes w as the new height too, so the base class sees a square size matching onMeasure.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
