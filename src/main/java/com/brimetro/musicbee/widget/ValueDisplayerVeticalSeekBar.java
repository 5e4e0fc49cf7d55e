/*
 * Frame layout that wraps the vertical value-display seek bar layout. Each of the four
 * constructors inflates that layout and adds it as the only child, filling the frame. The class
 * reads no attributes and has no behavior of its own, so any logic belongs to the views inside the
 * inflated layout.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brimetro.musicbee.R;

/**
 * 垂直bar
 */
public class ValueDisplayerVeticalSeekBar extends FrameLayout {

    public ValueDisplayerVeticalSeekBar(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public ValueDisplayerVeticalSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ValueDisplayerVeticalSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * This four-argument FrameLayout constructor exists only from API level 21.
     */
    public ValueDisplayerVeticalSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
                                        @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    private void initLayout(@NonNull Context context) {
        // Inflates with a null parent, so layout params declared on the inflated root are dropped;
        // the MATCH_PARENT params given to addView decide its size instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.pixbe_value_display_vetical_seek_bar_layout, null);
        this.addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
