/*
 * Centred dialog for withdrawals, sized to 80% of the screen width. onCreate calls init, which
 * attaches an Ok listener that dismisses the dialog and a contact listener that dismisses it and
 * opens a contact dialog.
 */
package com.brimetro.musicbee.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brimetro.musicbee.R;

public class WithdrawDepositDialog extends Dialog {

    /**
     * Read by the contact listener to build the next dialog.
     */
    Context context;

    public WithdrawDepositDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        setContentView(R.layout.dialog_withdraw_deposit);
        // Touches outside the window do not close it, so one of the two views is the usual way
        // out.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_lyric_input_animation);
        WindowManager.LayoutParams params = window.getAttributes();
        double w = context.getResources().getDisplayMetrics().widthPixels;
        // Example: on a 1080 px wide screen, 1080 * 0.8 = 864, so the window is 864 px wide.
        params.width = (int) (w * 0.8);
        window.setAttributes(params);
        TextView btn_ok = findViewById(R.id.wirhdraw_deposit_tv_ok);
        TextView tv_lx = findViewById(R.id.wirhdraw_deposit_tv_lx);
        btn_ok.setOnClickListener(new WithdrawDepositOkClickListener(this));
        tv_lx.setOnClickListener(new WithdrawDepositContactClickListener(this));
    }
}
