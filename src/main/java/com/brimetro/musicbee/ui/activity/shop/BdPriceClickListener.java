/*
 * Click handler for the minimum-amount info button on the purchase screen: each click asks Utils
 * to show the dialog of type 3 over that screen.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.utils.Utils;

class BdPriceClickListener implements View.OnClickListener {
    final BuyActivity activity;

    BdPriceClickListener(BuyActivity activity) {
        this.activity = activity;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        Utils.showDialogForType(activity, 3);//保底金额说明
    }
}
