/*
 * Binds SplashActivity's skip button, bottom text and ad image to their layout views by id, and
 * clears those fields again on unbind. The one-argument constructor looks the views up under the
 * activity window's decor view.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mSkipBtn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'mSkipBtn'", TextView.class);
        target.mBottomCopy = Utils.findRequiredViewAsType(source, R.id.splash_bottom_copy, "field 'mBottomCopy'", TextView.class);
        target.mSplashAdView = Utils.findRequiredViewAsType(source, R.id.splash_advertisement_view, "field 'mSplashAdView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first call nulls the target reference before it
        // clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSkipBtn = null;
        target.mBottomCopy = null;
        target.mSplashAdView = null;
    }
}
