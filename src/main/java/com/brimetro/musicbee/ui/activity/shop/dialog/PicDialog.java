/*
 * Shows one image in a dialog 80% of the screen wide and full height, and closes it when the image
 * is tapped. The constructor only stores the context and the image source. onCreate builds the
 * view through init, which loads the source into the image with Glide. Taps go to
 * PicDialogCancelListener, which drops rapid repeat taps before cancelling the dialog.
 */
package com.brimetro.musicbee.ui.activity.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.Utils;

public class PicDialog extends Dialog {

    private Context context;
    /**
     * Passed unchanged to Glide's load, so it can be any model Glide accepts, such as a URL
     * string, a File or a resource id.
     */
    private Object object;

    public PicDialog(Context context, Object object) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.object = object;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        try {
            setContentView(R.layout.dialog_pic);
            Window mWindow = this.getWindow();
            mWindow.setWindowAnimations(R.style.style_lyric_input_animation);
            WindowManager.LayoutParams params = mWindow.getAttributes();
            int windowWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            // The cast truncates the fraction: a 1080 px wide screen gives 864 px, and a 1081 px
            // screen gives 864.8, which becomes 864.
            params.width = (int) (windowWidth * 0.8);
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            mWindow.setAttributes(params);

            ImageView iv_pic = findViewById(R.id.iv_pic);
            Glide.with(context).load(object).apply(Utils.defaultOptions).into(iv_pic);

            iv_pic.setOnClickListener(new PicDialogCancelListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
