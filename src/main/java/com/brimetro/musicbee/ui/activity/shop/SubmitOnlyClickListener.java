/*
 * Click handler for the single submit button shown when manualFlag is not 1; it runs the purchase
 * screen's submit().
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class SubmitOnlyClickListener implements View.OnClickListener {
    final BuyActivity activity;

    SubmitOnlyClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
