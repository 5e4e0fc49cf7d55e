package com.brimetro.musicbee.widget.anim;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

/**
 * A small pendulum swing (about ±10°, pivot at the top centre) that draws the eye to an icon, for
 * example the invoice list entry.
 */
public class SimplePendulumAnimation {

    /** A new swing animation; repeatCount as in Animation (Animation.INFINITE swings until cleared). */
    public static Animation getInstance(int repeatCount) {
        RotateAnimation animation = new RotateAnimation(-10f, 10f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1200);
        animation.setInterpolator(new CycleInterpolator(0.5f));
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(repeatCount);
        return animation;
    }
}
