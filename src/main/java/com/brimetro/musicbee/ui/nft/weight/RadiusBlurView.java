/*
 * A blur view whose content, blur included, is clipped to a rounded rectangle that covers its full
 * size with 4dp corners.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;

import eightbitlab.com.blurview.BlurView;

public class RadiusBlurView extends BlurView {

    /**
     * The path and rectangle are fields reused on every draw instead of being allocated each
     * frame.
     */
    Path path = new Path();
    private int dp_4 = SizeUtils.dp2px(4);

    private RectF rectF = new RectF();

    public RadiusBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RadiusBlurView(Context context) {
        this(context, null);
    }

    public RadiusBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void draw(Canvas canvas) {

        int width = getWidth();
        int height = getHeight();

        rectF.left = 0;
        rectF.right = width;
        rectF.bottom = height;
        rectF.top = 0;
        //设置圆角
        path.reset();
        path.addRoundRect(rectF, dp_4, dp_4, Path.Direction.CW);
        path.close();
        // The clip must be set before super.draw so everything drawn after it is rounded.
        canvas.clipPath(path);
        path.setFillType(Path.FillType.EVEN_ODD);

        super.draw(canvas);
    }
}
