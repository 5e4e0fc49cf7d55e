/*
 * Frame layout that hosts the volume seek bar layout. Each of the four constructors inflates that
 * layout and adds it as the only child, sized to fill the frame. The class reads no attributes and
 * adds no methods, so volume behavior lives in the inflated layout's views.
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
 * 音量调节条
 */
public class VolumeSeekBar extends FrameLayout {

    public VolumeSeekBar(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    public VolumeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public VolumeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * This four-argument FrameLayout constructor exists only from API level 21.
     */
    public VolumeSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
                         @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    private void initLayout(@NonNull Context context) {
        // The null parent means the root's own XML layout params are not applied; the MATCH_PARENT
        // params passed to addView size it instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_pixbe_volume_seek_bar, null);
        this.addView(rootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
