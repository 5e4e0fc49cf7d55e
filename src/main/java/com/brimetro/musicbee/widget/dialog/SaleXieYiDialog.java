/*
 * Shows a title and body text in a dialog sized to 90% of the screen in each dimension, closed
 * through its close icon rather than by touching outside.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.FastClickUtils;

/**
 *
 *  协议弹窗
 */
public class SaleXieYiDialog extends Dialog {

    private Context context;
    private String title;
    private String content;


    public SaleXieYiDialog(Context context, String title, String content) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {

        // Setup errors such as a missing view are printed, and the rest of the wiring is left
        // undone.
        try {
            setContentView(R.layout.dialog_salexieyi);
            // Outside touches do not dismiss it, so closing relies on the close icon or the back
            // key.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            window.setWindowAnimations(R.style.style_lyric_input_animation);
            WindowManager.LayoutParams wl = window.getAttributes();
            DisplayMetrics m = context.getResources().getDisplayMetrics();
            // Both sizes are truncated to int, so a 1080 by 1920 screen gives a 972 by 1728
            // window.
            wl.width = (int) (m.widthPixels * 0.9);
            wl.height = (int) (m.heightPixels * 0.9);
            window.setAttributes(wl);
            ImageView iv_finish = findViewById(R.id.dialog_salexieyi_iv_quxiao);
            TextView title_t = findViewById(R.id.dialog_salexieyi_tv_title);
            TextView content_t = findViewById(R.id.dialog_salexieyi_tv_content);
            title_t.setText(title);
            content_t.setText(content);
            iv_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog closes only when FastClickUtils.safeClick() returns true.
                    // Otherwise the tap is ignored.
                    if (FastClickUtils.safeClick()) {
                        SaleXieYiDialog.this.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
