/*
 * Blur view that draws only inside a four-sided shape with a slanted top edge, leaving a triangle
 * at the top right undrawn.
 */
package com.brimetro.musicbee.utils.float_socket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.brimetro.musicbee.R;

import eightbitlab.com.blurview.BlurView;

public class SocketBlurView extends BlurView {

    Path path = new Path();

    public SocketBlurView(Context context) {
        super(context);
    }

    public SocketBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SocketBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void draw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();
        float dp40 = getResources().getDimensionPixelOffset(R.dimen.design_40dp);
        // The path runs from the top-left corner to the right edge at the design_40dp offset, then
        // to both bottom corners, and is rebuilt on every draw so size changes are picked up.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(width, dp40);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.clipPath(path);
        path.setFillType(Path.FillType.EVEN_ODD);
        super.draw(canvas);
    }
}
