package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Zoomable view for very large (long) pictures, decoded in tiles, that takes its picture as a
 * MyImageSource.
 */
public class TestImage extends SubsamplingScaleImageView {

    public TestImage(Context context) {
        super(context);
    }

    public TestImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows {@code source}, starting at the scale and centre in {@code state} (may be null). */
    public void setImage(MyImageSource source, ImageViewState state) {
        setImage(source.toImageSource(), state);
    }

    public void setImage(MyImageSource source) {
        setImage(source.toImageSource());
    }
}
