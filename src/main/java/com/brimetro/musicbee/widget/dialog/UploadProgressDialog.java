package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brimetro.musicbee.R;

/**
 * Waiting indicator shown while a request or an upload runs: the app's loading animation on a
 * transparent, dimmed window. Back cancels it; a touch outside does not.
 */
public class UploadProgressDialog extends Dialog {

    private final ImageView mLoadingView;

    public UploadProgressDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        mLoadingView = new ImageView(context);
        mLoadingView.setImageResource(R.drawable.loading_animation);
        setContentView(mLoadingView);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        Drawable drawable = mLoadingView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    public void dismiss() {
        Drawable drawable = mLoadingView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        super.dismiss();
    }
}
