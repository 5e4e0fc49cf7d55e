package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.aop.SingleClick;

/**
 * Used by the button pair shown when manualFlag is 1. It calls the same submit() as the single
 * button.
 * On PayActivity it reads the activity's fields at click time, so submission uses the current
 * addressId, invoice data and restored values. No order is placed unless the agreement is ticked.
 */
class SubmitClickListener implements View.OnClickListener {
    final BuyActivity activity;
    final PayActivity payActivity;

    SubmitClickListener(BuyActivity activity) {
        this.activity = activity;
        this.payActivity = null;
    }

    SubmitClickListener(PayActivity activity) {
        this.activity = null;
        this.payActivity = activity;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.submit();
            return;
        }
        if (payActivity.checkbox.isChecked()) {
            payActivity.tv_submit.setData(payActivity.addressId, payActivity.goodsId, payActivity.email, 1, payActivity.invoiceInfo, payActivity.optionalPackage, payActivity.invoiceFlag);
            payActivity.tv_submit.xiaDan();
        } else {
            ToastUtils.showShort("请勾选协议全部细节");
        }
    }
}
