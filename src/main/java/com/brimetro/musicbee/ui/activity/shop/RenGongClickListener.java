/*
 * Click handler for the manual-order button: it asks the purchase screen to show its confirmation
 * dialog, which then creates the manual order.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class RenGongClickListener implements View.OnClickListener {
    final BuyActivity activity;

    RenGongClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        activity.showRenGongOrderDialog();
    }
}
