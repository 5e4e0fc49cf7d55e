/*
 * Bottom-sheet dialog that asks for a price and hands the typed text to a listener. On confirm,
 * the input must be non-empty, parse as a Double and be greater than zero; only then is
 * ClickListener.all called and the dialog cancelled. ClickListener.one is never called here.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class MixPriceDialog extends Dialog {

    ClickListener clickListener;

    public MixPriceDialog(Context context, ClickListener clickListener) {
        super(context, R.style.Translucent_NoTitle);
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        // Any failure while inflating or wiring views is only logged, which can leave a visible
        // dialog with no working confirm button.
        try {
            setContentView(R.layout.dialog_mix_price);
            setCanceledOnTouchOutside(true);
            Window mWindow = this.getWindow();
            if (mWindow != null) {
                mWindow.setWindowAnimations(R.style.style_lyric_input_animation);
                // Full screen width, height fitted to content, pinned to the bottom edge.
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                mWindow.setAttributes(lp);
            }

            TextView tvSure = findViewById(R.id.tv_sure);
            EditText edit_price=findViewById(R.id.edit_price);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty, non-numeric or non-positive input is ignored and the dialog stays open.
                    if(edit_price.getText().toString().isEmpty()){
                        return;
                    }
                    try {
                        // Double.valueOf trims surrounding whitespace, so " 3 " passes; "NaN" also
                        // passes, because NaN <= 0 is false.
                        if(Double.valueOf(edit_price.getText().toString())<=0){
                            return;
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (clickListener != null) {
                        // The raw, untrimmed text is passed on, not the parsed number, so "05"
                        // arrives as "05".
                        clickListener.all(edit_price.getText().toString());
                    }
                    cancel();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the confirmed price; the input check in init runs before all is called.
     */
    public interface ClickListener {
        void all(String price);

        void one();
    }

}
