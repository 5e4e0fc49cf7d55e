/*
 * Shows a centred message dialog, 80% of the screen width, whose single button only closes it. The
 * text is passed in through the constructor and applied once in onCreate.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;

public class CommonNoTitleDialog extends Dialog {
    String content;

    public CommonNoTitleDialog(Context context, String content) {
        super(context, R.style.Translucent_NoTitle);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Any exception thrown during setup is caught and printed, so the dialog may be shown
        // without its content.
        try {
            setContentView(R.layout.dialog_common_no_title);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();

            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            // For a screen 1080 pixels wide this gives a width of 864.
            params.width = (int) (width * 0.8);

            window.setAttributes(params);

            TextView tvContent = findViewById(R.id.tv_content);
            TextView tvSure = findViewById(R.id.tv_sure);
            tvContent.setText(content);
            // The handler is annotated with SingleClick and does nothing but cancel the dialog; no
            // result is reported to the caller.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
