/*
 * Starts and stops an endless linear rotation on a view, using the view's own animation slot.
 */
package com.brimetro.musicbee.widget.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * The spinning "casting in progress" icon of an NFT row: one turn a second until cancelled.
 */
public class SimpleCastingAnimation {

    public static void startAnim(View view) {
        if (view == null) return;
        // Both pivots are half the view's own size, so it turns about its centre.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        // This replaces any animation already on the view; cancelAnim clears it and the view shows
        // unrotated again.
        view.startAnimation(animation);
    }

    public static void cancelAnim(View view) {
        if (view == null) return;
        view.clearAnimation();
    }
}
