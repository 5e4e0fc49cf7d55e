// Stand-in for the floatingview library (com.imuxuan.floatingview, not served): the manager of the
// player's floating view. This version never adds one, so it holds none.
package com.imuxuan.floatingview;

import android.content.Context;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

public class FloatingView {

    /** The player's floating view: the playing song's cover. */
    public static class EnFloatingView extends FrameLayout {
        private final CircleImageView mIcon;

        public EnFloatingView(Context context) {
            super(context);
            mIcon = new CircleImageView(context);
            addView(mIcon);
        }

        public void setIcon(String url) {
            Glide.with(getContext()).load(url).into(mIcon);
        }
    }

    private static final FloatingView INSTANCE = new FloatingView();

    private EnFloatingView mEnFloatingView;

    public static FloatingView get() {
        return INSTANCE;
    }

    public EnFloatingView getEnFloatingView() {
        return mEnFloatingView;
    }

    public FrameLayout getView() {
        return mEnFloatingView;
    }
}
