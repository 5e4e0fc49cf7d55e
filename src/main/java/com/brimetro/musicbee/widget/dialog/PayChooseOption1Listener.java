/*
 * Handles a tap on the first payment option: reports 1 to the dialog's ClickListener if one is
 * set, then cancels the dialog either way.
 */
package com.brimetro.musicbee.widget.dialog;

import com.brimetro.musicbee.aop.SingleClick;

class PayChooseOption1Listener implements android.view.View.OnClickListener {
    final PayChooseDialog dialog;

    PayChooseOption1Listener(PayChooseDialog dialog) {this.dialog = dialog;}

    @SingleClick
    @Override
    public void onClick(android.view.View view) {
        if (dialog.clickListener != null) {
            dialog.clickListener.all(1);
        }
        dialog.cancel();
    }
}
