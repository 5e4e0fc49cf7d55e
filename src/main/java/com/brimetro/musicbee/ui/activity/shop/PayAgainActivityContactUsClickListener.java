/*
 * On tap, creates the contact dialog only the first time and keeps it in the activity's field.
 * Later taps reuse that same dialog, and the activity's onDestroy can cancel it.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;

class PayAgainActivityContactUsClickListener implements View.OnClickListener {
    final PayAgainActivity activity;

    
    PayAgainActivityContactUsClickListener(PayAgainActivity activity) {
        this.activity = activity;
    }

    
    @SingleClick
    public void onClick(View view) {
        if (this.activity.orderContactUsDialog == null) {
            this.activity.orderContactUsDialog = new OrderContactUsDialog(this.activity);
        }
        this.activity.orderContactUsDialog.show();
    }
}
