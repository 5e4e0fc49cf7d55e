/*
 * Spinner that defaults to the platform's small progress bar style. Every constructor chain sets
 * it to indeterminate mode.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's small waiting spinner: an indeterminate ProgressBar.
 */
public class PixbeProgressBar extends ProgressBar {

    public PixbeProgressBar(Context context) {
        this(context, null);
    }

    public PixbeProgressBar(Context context, AttributeSet attrs) {
        // Passing the small style as the default style attribute still lets attributes given in
        // the layout override it.
        this(context, attrs, android.R.attr.progressBarStyleSmall);
    }

    public PixbeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
