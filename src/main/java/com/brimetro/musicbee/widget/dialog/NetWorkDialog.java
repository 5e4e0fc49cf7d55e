/*
 * Bottom-sheet dialog offering three choices: all, one, or cancel. The first two call the matching
 * method on the supplied ClickListener, if one was given, and then cancel the dialog; the cancel
 * button only closes it. Views are looked up and wired in init, which onCreate calls once per
 * dialog instance.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;

public class NetWorkDialog extends Dialog {

    ClickListener clickListener;

    public NetWorkDialog(Context context, ClickListener clickListener) {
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
            setContentView(R.layout.dialog_net_work);
            // Touching outside closes the dialog without notifying clickListener.
            setCanceledOnTouchOutside(true);
            Window mWindow = this.getWindow();
            if (mWindow != null) {
                mWindow.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                mWindow.setAttributes(lp);
            }

            // If any of these ids is missing from dialog_net_work, the null view throws when its
            // listener is set; the catch below only logs it, so later buttons stay unwired.
            final TextView tvAll = findViewById(R.id.tv_all);
            final TextView tvOne = findViewById(R.id.tv_one);
            final TextView tvCancel = findViewById(R.id.tv_cancel);
            tvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.all();
                    }
                    // cancel() comes after the callback, so the listener runs while the dialog is
                    // still showing.
                    cancel();
                }
            });

            tvOne.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.one();
                    }
                    cancel();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    // Closes without calling the listener, so callers cannot tell this apart from
                    // a back press or an outside touch.
                    cancel();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ClickListener {
        void all();

        void one();
    }

}
