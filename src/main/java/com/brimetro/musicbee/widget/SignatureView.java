/*
 * Collects a finger-drawn signature. Each stroke is built up in mPath while the finger moves, and
 * onDraw shows it live on top of mBitmap. When the finger lifts, the stroke is painted into
 * mBitmap through mCanvas and the path is reset. mBitmap is only created in onSizeChanged, so
 * save() can write only after the view has been laid out. mTouched records whether a stroke has
 * begun since construction or the last clear(), and the listener hears each change: true on the
 * first touch-down, false on every clear().
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pad to sign on with a finger: strokes are drawn in black on white, clear() wipes them, and
 * save() writes the signature to a PNG file. The listener hears true once the user starts
 * signing and false when the pad is cleared.
 */
public class SignatureView extends View {
    /**
     * One paint serves both the live stroke and the strokes already committed to the bitmap, so a
     * stroke looks the same before and after the finger lifts.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Holds every finished stroke on a white background. It stays null, as does mCanvas, until the
     * view first gets a non-zero size.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    private float mLastX, mLastY;
    private boolean mTouched;
    private onTouchSignatureClick mTouchSignatureClick;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // A width of 6 dp converted to pixels; at a density of 2.0 the stroke is 12 px wide.
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setTouchSignatureClick(onTouchSignatureClick listener) {
        mTouchSignatureClick = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero width or height, so such sizes keep the current
        // bitmap.
        if (w <= 0 || h <= 0) return;
        Bitmap old = mBitmap;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // The white fill comes first so the saved PNG has a white background rather than a
        // transparent one.
        mCanvas.drawColor(Color.WHITE);
        // Earlier strokes are copied to the top-left of the new bitmap so they survive a resize;
        // on a smaller view the part outside is cut off.
        if (old != null) {
            mCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        // The path is drawn after the bitmap, so the stroke in progress shows over the finished
        // ones.
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the user is signing.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                // The listener is told only once per signature, not on every stroke.
                if (!mTouched) {
                    mTouched = true;
                    if (mTouchSignatureClick != null) {
                        mTouchSignatureClick.onClick(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the line with a curve that uses the last point as its control point and
                // ends at the midpoint. For example, with the last point at (10,10) and the new
                // one at (20,30), the curve ends at (15,20).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Finishes the stroke at the lift point, because the last curve stopped at a
                // midpoint.
                mPath.lineTo(x, y);
                if (mCanvas != null) {
                    // Commits the stroke to the bitmap. The path is then reset so onDraw does not
                    // draw it twice and the next stroke starts fresh.
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /** Wipes the signature. */
    public void clear() {
        // Repainting the bitmap white wipes the committed strokes. The listener hears false on
        // every call, even when the pad was already empty.
        mPath.reset();
        if (mCanvas != null) {
            mCanvas.drawColor(Color.WHITE);
        }
        mTouched = false;
        if (mTouchSignatureClick != null) {
            mTouchSignatureClick.onClick(false);
        }
        invalidate();
    }

    /** Whether anything has been signed since the last clear. */
    public boolean hasSigned() {
        return mTouched;
    }

    /** Writes the signature as a PNG to {@code path}; the folder must exist. */
    public void save(String path) throws IOException {
        // mBitmap is null until onSizeChanged has run with a real size.
        if (mBitmap == null) {
            throw new IOException("Nothing to save: the signature pad has no size yet");
        }
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            // PNG is lossless, so the quality value of 100 has no effect. The try-with-resources
            // block closes the stream even if writing fails.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
    }

    public interface onTouchSignatureClick {
        /** {@code hasTouched}: true once signing starts, false after the pad is cleared. */
        void onClick(boolean hasTouched);
    }
}
