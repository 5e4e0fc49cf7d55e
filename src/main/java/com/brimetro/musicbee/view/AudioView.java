package com.brimetro.musicbee.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the recorder's FFT frames as bars mirrored around the middle line: the upper and the
 * lower half each have a style.
 */
public class AudioView extends View {

    public enum ShowStyle {
        /** Hollow bars, one per frequency band. */
        STYLE_HOLLOW_LUMP,
        /** Nothing is drawn. */
        STYLE_NOTHING;

        /** The style of that name; STYLE_NOTHING for an unknown name. */
        public static ShowStyle getStyle(String name) {
            for (ShowStyle style : values()) {
                if (style.name().equals(name)) {
                    return style;
                }
            }
            return STYLE_NOTHING;
        }
    }

    private static final int BANDS = 32;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShowStyle upStyle = ShowStyle.STYLE_HOLLOW_LUMP;
    private ShowStyle downStyle = ShowStyle.STYLE_NOTHING;
    private final float[] levels = new float[BANDS];

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FFE611"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setStyle(ShowStyle upStyle, ShowStyle downStyle) {
        this.upStyle = upStyle;
        this.downStyle = downStyle;
        invalidate();
    }

    /**
     * One FFT frame: pairs of (real, imaginary) bytes; each band shows the loudest magnitude of
     * its share of the frame, scaled to 0..1.
     */
    public void setWaveData(byte[] data) {
        if (data == null || data.length < 2) {
            return;
        }
        int pairs = data.length / 2;
        int perBand = Math.max(1, pairs / BANDS);
        for (int band = 0; band < BANDS; band++) {
            float max = 0;
            for (int k = band * perBand; k < Math.min(pairs, (band + 1) * perBand); k++) {
                float magnitude = (float) Math.hypot(data[2 * k], data[2 * k + 1]);
                max = Math.max(max, magnitude);
            }
            levels[band] = Math.min(1f, max / 128f);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        float slot = getWidth() / (float) BANDS;
        float barWidth = slot * 0.6f;
        for (int band = 0; band < BANDS; band++) {
            float left = band * slot + (slot - barWidth) / 2;
            float height = levels[band] * middle;
            if (upStyle == ShowStyle.STYLE_HOLLOW_LUMP) {
                canvas.drawRect(left, middle - height, left + barWidth, middle, paint);
            }
            if (downStyle == ShowStyle.STYLE_HOLLOW_LUMP) {
                canvas.drawRect(left, middle, left + barWidth, middle + height, paint);
            }
        }
    }
}
