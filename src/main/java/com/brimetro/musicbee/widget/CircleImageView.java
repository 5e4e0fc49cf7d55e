/*
 * Draws the image through a circular clip: each frame, onDraw rebuilds one reused path from the
 * current size, clips the canvas to it, lets the base ImageView draw, then restores the canvas.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView clipped to the largest circle that fits in it.
 */
public class CircleImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mClipPath.reset();
        // The circle is centred and its radius is half the shorter side; a 200 x 120 view gets a
        // circle at (100, 60) with radius 60, so the left and right edges are cut off.
        mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // Restoring to the saved count undoes the clip, so later drawing on this canvas is not
        // confined to the circle.
        canvas.restoreToCount(save);
    }
}
