/*
 * Shows a full-width bottom sheet with three payment options and a cancel view, and reports which
 * option was tapped. The caller passes a ClickListener to the constructor. onCreate calls init,
 * which inflates the layout, pins the window to the bottom edge and attaches one listener object
 * per option. Each option listener calls back with 1, 2 or 3 through the package-visible
 * clickListener field and then cancels the dialog. The cancel view only cancels and makes no
 * callback.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;

/**
 * 支付方式列表弹窗
 */
public class PayChooseDialog extends Dialog {

    /**
     * Package-visible so the separate option listener classes can read it. It may be null, in
     * which case a tap only closes the dialog.
     */
    ClickListener clickListener;

    public interface ClickListener {
        /**
         * @param which 1.按钮1 2.按钮2 3.按钮3
         */
        void all(int which);
    }

    public PayChooseDialog(Context context, ClickListener clickListener) {
        super(context, R.style.Translucent_NoTitle);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        try {
            setContentView(R.layout.dialog_pay_choose);
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            if (null != window) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams params = window.getAttributes();
                // Full width and content height, anchored to the bottom, so the sheet spans the
                // screen at its foot.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.BOTTOM;
                window.setAttributes(params);
            }

            TextView tv1 = findViewById(R.id.tv_1);
            // The second option is a LinearLayout rather than a TextView; only its click is used.
            LinearLayout tv2 = findViewById(R.id.tv_2);
            TextView tv3 = findViewById(R.id.tv_3);
            final TextView tvCancel = findViewById(R.id.tv_cancel);
            tv1.setOnClickListener(new PayChooseOption1Listener(this));
            tv2.setOnClickListener(new PayChooseOption2Listener(this));
            tv3.setOnClickListener(new PayChooseOption3Listener(this));
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        } catch (Exception e) {
            // Setup errors are printed, not rethrown, so the dialog still shows with whatever was
            // wired before the failure.
            e.printStackTrace();
        }
    }

}
