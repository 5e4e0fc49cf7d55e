/*
 * Shows a confirmation dialog about four fifths of the screen wide. Its confirm control notifies a
 * caller-supplied ClickSureListener and its cancel control dismisses the dialog, and both taps go
 * through the single-click listeners.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brimetro.musicbee.R;

public class VerifyTransactionDialog extends Dialog {

    /**
     * Set through setClickSureListener and read by SureClickListener on each accepted tap.
     */
    ClickSureListener clickSureListener;

    public VerifyTransactionDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and listeners are set up in onCreate, so they exist only once the dialog is
        // first shown.
        init();
    }

    private void init() {
        try {
            setContentView(R.layout.dialog_verify_transaction);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            // The width is 80% of the display width, truncated to an int: 1080 px gives 864.
            layoutParams.width = (int) (width * 0.8);
            window.setAttributes(layoutParams);
            View view_cancel = findViewById(R.id.iv_cancel);
            View tv_sure = findViewById(R.id.tv_sure);
            tv_sure.setOnClickListener(new SureClickListener(VerifyTransactionDialog.this));
            view_cancel.setOnClickListener(new CancelClickListener(VerifyTransactionDialog.this));
        } catch (Exception e) {
            // Any failure, such as a missing view id, is printed and swallowed, and controls not
            // wired before that point stay without listeners.
            e.printStackTrace();
        }
    }

    /**
     * Returns this so the call can be chained after the constructor; it can also be called after
     * show, because the field is read only when confirm is tapped.
     */
    public VerifyTransactionDialog setClickSureListener(ClickSureListener clickSureListener) {
        this.clickSureListener = clickSureListener;
        return this;
    }

    public interface ClickSureListener{
        void onSure();
    }
}
