package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.aop.SingleClick;

/**
 * Reads the activity's fields at click time, so submission uses the current addressId, invoice
 * data and restored values. No order is placed unless the agreement is ticked.
 */
class SubmitClickListener implements View.OnClickListener {
    final PayActivity activity;

    SubmitClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        if (activity.checkbox.isChecked()) {
            activity.tv_submit.setData(activity.addressId, activity.goodsId, activity.email, 1, activity.invoiceInfo, activity.optionalPackage, activity.invoiceFlag);
            activity.tv_submit.xiaDan();
        } else {
            ToastUtils.showShort("请勾选协议全部细节");
        }
    }
}
