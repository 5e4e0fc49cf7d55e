/*
 * Draws the 27 index letters in equal cells down the view's height and turns vertical touch
 * positions into letters. A letter is reported only when the finger enters a different cell from
 * the last one reported. Lifting or cancelling clears that memory, so touching the same letter
 * again reports it again.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index beside the contact list: draws the letters one under another and, while a
 * finger is on it, reports each letter the finger moves onto.
 */
public class MyIndexBar extends View {

    /** The index letters, in order; contacts whose first letter is none of A-Z go under "#". */
    public static final String[] indexs = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener mListener;
    /**
     * Index of the last letter reported, or -1 when no touch is in progress. It keeps the listener
     * from firing on every move within one cell.
     */
    private int mTouched = -1;

    public MyIndexBar(Context context) {
        this(context, null);
    }

    public MyIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / indexs.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < indexs.length; i++) {
            // Centres each letter vertically in its cell: the baseline is the cell's middle minus
            // half of (descent + ascent). That sum is normally negative, so the baseline sits
            // below the middle.
            canvas.drawText(indexs[i], x, cell * i + cell / 2f - (mPaint.descent() + mPaint.ascent()) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouched = -1;
            return true;
        }
        // Avoids dividing by a zero height before the view has been laid out.
        if (getHeight() <= 0) return true;
        // Maps y to a cell. In a 540-pixel bar, y = 100 gives 100 / 540 * 27 = 5, which is "F".
        // Results outside 0..26, such as positions well below the bar, are ignored.
        int index = (int) (event.getY() / getHeight() * indexs.length);
        if (index >= 0 && index < indexs.length && index != mTouched) {
            mTouched = index;
            if (mListener != null) mListener.onLetterChange(indexs[index]);
        }
        return true;
    }
}
