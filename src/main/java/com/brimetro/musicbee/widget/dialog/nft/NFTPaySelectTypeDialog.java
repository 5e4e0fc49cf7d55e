/*
 * Bottom-anchored dialog that shows a PaySelectView and reports the chosen pay type through a
 * ClickListener. onCreate calls init, which inflates the layout, sizes the window, configures the
 * selector and wires the submit button to a SubmitClickListener, which later calls
 * clickListener.submitPay with the selected value.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PaySelectView;

public class NFTPaySelectTypeDialog extends Dialog {

    private Context context;
    /**
     * Package-private so SubmitClickListener can read it directly when submit is pressed.
     */
    ClickListener clickListener;
    public NFTPaySelectTypeDialog(Context context, ClickListener clickListener) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Any exception during setup is printed and swallowed, so the dialog can still show with
        // whatever part of the setup had finished.
        try {

            setContentView(R.layout.dialog_nft_select_pay_type);
            Window window = getWindow();
            // Full width, wrapped height and bottom gravity make the content sit as a sheet along
            // the screen's bottom edge.
            if (window != null) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }

            PaySelectView paySelectView = findViewById(R.id.pay_paySelectView);

            paySelectView.setShowZfbWxYhk(true, true, false, false);
            paySelectView.setShowRecommend(false);
            findViewById(R.id.tv_submit).setOnClickListener(new SubmitClickListener(this, paySelectView));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ClickListener {
        void submitPay(int payType);

    }
}
