/*
 * On tap, sets tv_zhuanzhang's mode from the activity's price. An empty price (order fetched from
 * the server) calls setAgianOrder(true), and a given price calls setRenGong(true). Pay then runs
 * for orderNo.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.text.TextUtils;
import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class PayAgainActivityZhuanzhangClickListener implements View.OnClickListener {
    final PayAgainActivity activity;

    
    PayAgainActivityZhuanzhangClickListener(PayAgainActivity activity) {
        this.activity = activity;
    }

    
    @SingleClick
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.activity.price)) {
            this.activity.tv_zhuanzhang.setAgianOrder(true);
        } else {
            this.activity.tv_zhuanzhang.setRenGong(true);
        }
        this.activity.tv_zhuanzhang.Pay(this.activity.orderNo);
    }
}
