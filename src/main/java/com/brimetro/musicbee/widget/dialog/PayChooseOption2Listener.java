/*
 * Handles a tap on the second payment option: reports 2 to the dialog's ClickListener if one is
 * set, then cancels the dialog either way.
 */
package com.brimetro.musicbee.widget.dialog;

import com.brimetro.musicbee.aop.SingleClick;

class PayChooseOption2Listener implements android.view.View.OnClickListener {
    final PayChooseDialog dialog;

    PayChooseOption2Listener(PayChooseDialog dialog) {this.dialog = dialog;}

    @SingleClick
    @Override
    public void onClick(android.view.View view) {
        if (dialog.clickListener != null) {
            dialog.clickListener.all(2);
        }
        dialog.cancel();
    }
}
