/*
 * Click handler for the contact button on the purchase screen: each click opens a fresh
 * OrderContactUsDialog, and dismissing it leaves the screen open.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;

class ContactUsClickListener implements View.OnClickListener {
    final BuyActivity activity;

    ContactUsClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        new OrderContactUsDialog(activity).show();
    }
}
