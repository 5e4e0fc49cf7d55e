/*
 * Bottom sheet for uploading work, offering an "all" choice, a single choice and a cancel view.
 * onCreate calls init, which sets the layout and window, keeps tv_gcs, and attaches one throttled
 * listener class to each of the three views. Those listeners read clickListener and call all() or
 * one() on it before cancelling this dialog.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;

/**
 * Description: 上传 dialog 包含 全部 一个
 */
public class UploadWorkDialog extends Dialog {
    /**
     * Package-private so the listener classes can read it. It may be null, and they check for
     * that.
     */
    ClickListener clickListener;
    private TextView tv_gcs;

    public UploadWorkDialog(Context context, ClickListener clickListener) {
        super(context, R.style.Translucent_NoTitle);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Any exception during setup is printed and swallowed. A view whose listener was not yet set
     * when the exception happened stays without one.
     */
    public void init() {
        try {
            setContentView(R.layout.dialog_upload_work);
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                // The window is made full width with its content height and anchored to the bottom
                // of the screen.
                WindowManager.LayoutParams params = window.getAttributes();
                //设置宽度
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                //设置高度
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                //设置位置为底部
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }
            LinearLayout liner_all = findViewById(R.id.liner_1);
            TextView tv_one = findViewById(R.id.tv_2);
            tv_gcs = findViewById(R.id.tv_gcs);
            TextView tv_cancel = findViewById(R.id.tv_cancel);

            liner_all.setOnClickListener(new UploadWorkAllClickListener(this));
            tv_one.setOnClickListener(new UploadWorkOneClickListener(this));
            tv_cancel.setOnClickListener(new UploadWorkCancelClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * tv_gcs is only assigned in init, which runs from onCreate. Call this after the dialog has
     * been shown, or tv_gcs is still null.
     */
    public void setText(String t) {
        tv_gcs.setText(t);
    }

    public interface ClickListener {
        void all();

        void one();
    }
}
