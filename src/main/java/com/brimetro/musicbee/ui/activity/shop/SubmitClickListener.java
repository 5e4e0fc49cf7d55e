package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

/**
 * Used by the button pair shown when manualFlag is 1. It calls the same submit() as the single
 * button.
 */
class SubmitClickListener implements View.OnClickListener {
    final BuyActivity activity;

    SubmitClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
