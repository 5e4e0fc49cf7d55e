package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-screen player's lyrics: timed lines centred on the current one, scrolling smoothly as
 * the song plays (the drawing and timing of LyricViewNFT, which started as a copy of this view).
 */
public class LyricView extends LyricViewNFT {

    public LyricView(Context context) {
        super(context);
    }

    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
