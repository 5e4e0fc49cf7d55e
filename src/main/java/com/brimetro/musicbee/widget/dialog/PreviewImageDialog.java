/*
 * Shows one drawable resource, given by id at construction, in a translucent untitled dialog with
 * a close view. onCreate calls init, which inflates the layout and keeps the window's own width
 * and height but centers it. init then loads picId into the image view and wires the close view to
 * cancel. Tapping outside also cancels.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brimetro.musicbee.R;

/**
 * 预览图片弹窗
 */
public class PreviewImageDialog extends Dialog {

    Context context;
    /**
     * Drawable resource id, applied only once in init. Changing it after the dialog is created has
     * no effect unless init runs again.
     */
    int picId;

    public PreviewImageDialog(Context context, int resId) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.picId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        try {
            setContentView(R.layout.dialog_preview_image);
            setCanceledOnTouchOutside(true);

            Window window = getWindow();
            if (null != window) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams params = window.getAttributes();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                // Only gravity is changed, so the window keeps its size from the style and layout.
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
            final ImageView imageView = findViewById(R.id.iv_pic);
            final View cancel = findViewById(R.id.iv_cancel);
            imageView.setImageResource(picId);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        } catch (Exception e) {
            // Failures are printed, not rethrown.
            e.printStackTrace();
        }
    }
}
