/*
 * Shows a bottom sheet with two text buttons whose labels come from the constructor. Each click is
 * passed to the caller's ClickListener as bt1Click or bt2Click, and the dialog does not close
 * itself on a click. The second button is hidden when its label is the exact "添加到歌单" text.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;

public class UploadProductDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Button labels written into tv_btn_1 and tv_btn_2 when the dialog is created.
     */
    private String tv1;
    private String tv2;
    /**
     * Must be non-null whenever a button is clicked, because the click handlers call it without a
     * check.
     */
    ClickListener clickListener;
    private Context context;

    public UploadProductDialog(Context context, String tv1, String tv2, ClickListener clickListener) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Any exception here is only printed, so a failure partway through leaves the button
        // listeners unset.
        try {
            setContentView(R.layout.dialog_upload_product);
            setCanceledOnTouchOutside(true);
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams wl = window.getAttributes();
                //这里可以调整弹出的宽度
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                //这里可以调整弹出的高度
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

                wl.gravity = Gravity.BOTTOM;

                window.setAttributes(wl);
            }
            // Registers this dialog as its own dismiss listener; onDismiss below does nothing.
            setOnDismissListener(this);
            TextView tv1View = findViewById(R.id.tv_btn_1);
            TextView tv2View = findViewById(R.id.tv_btn_2);
            tv1View.setText(tv1);
            tv2View.setText(tv2);
            // tv2 must not be null: equals on null throws, the catch swallows it, and neither
            // button gets a listener.
            if (tv2.equals("添加到歌单")) {
                tv2View.setVisibility(View.GONE);
            }
            tv1View.setOnClickListener(new FirstButtonClickListener());

            tv2View.setOnClickListener(new SecondButtonClickListener());

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    @Override
    public void onDismiss(DialogInterface dialog) {

    }


    public interface ClickListener {
        void bt1Click();

        void bt2Click();
    }

    private class FirstButtonClickListener implements View.OnClickListener {
        @Override
        @SingleClick
        public void onClick(View v) {
            // The dialog stays open; the callback decides whether to dismiss it.
            clickListener.bt1Click();
        }
    }

    private class SecondButtonClickListener implements View.OnClickListener {
        @Override
        @SingleClick
        public void onClick(View v) {
            // Called only when the second button is visible, which means its label is not "添加到歌单".
            clickListener.bt2Click();
        }
    }
}
