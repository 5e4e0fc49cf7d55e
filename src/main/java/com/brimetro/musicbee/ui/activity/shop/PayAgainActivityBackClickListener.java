/*
 * Finishes the owning PayAgainActivity when the back view is tapped, closing the payment page.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class PayAgainActivityBackClickListener implements View.OnClickListener {
    final PayAgainActivity activity;

    
    PayAgainActivityBackClickListener(PayAgainActivity activity) {
        this.activity = activity;
    }

    
    @SingleClick
    public void onClick(View view) {
        this.activity.finish();
    }
}
