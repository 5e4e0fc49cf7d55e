package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.brimetro.musicbee.R;

/**
 * The app's pull-to-refresh layout: a support SwipeRefreshLayout whose spinner is drawn in the
 * theme colour.
 */
public class PixSwipeRefreshLayout extends SwipeRefreshLayout {

    public PixSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public PixSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.colorTheme));
    }
}
