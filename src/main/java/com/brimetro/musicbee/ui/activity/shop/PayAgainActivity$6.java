package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class PayAgainActivity$6 implements View.OnClickListener {
    final PayAgainActivity activity;

    
    PayAgainActivity$6(PayAgainActivity activity) {
        this.activity = activity;
    }

    
    /**
     * Back button. It only closes this screen and starts no payment call.
     */
    @SingleClick
    public void onClick(View view) {
        this.activity.finish();
    }
}
