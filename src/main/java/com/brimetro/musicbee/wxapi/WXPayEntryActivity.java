/*
 * Receives WeChat payment results through a payment-library entry activity, and onResp only defers
 * to the parent class. On success, toPayOk toasts, opens the success screen, and closes the sale
 * and payment screens before finishing itself.
 */
package com.brimetro.musicbee.wxapi;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.ui.activity.shop.PayActivity;
import com.brimetro.musicbee.ui.activity.shop.PayAgainActivity;
import com.brimetro.musicbee.ui.activity.shop.PayOkActivity;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.qinsong.lib.pay.wx.QSPayEntryActivity;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends QSPayEntryActivity {


    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
    }

    private void toPayOk(int payType_ali) {
        ToastUtils.showShort("支付成功");
        PayOkActivity.start(this, true, false, payType_ali);

        // Closing these screens keeps back navigation from returning to them after paying.
        ActivityUtils.getInstance().finishSaleActivity();
        com.blankj.utilcode.util.ActivityUtils.finishActivity(PayActivity.class);
        com.blankj.utilcode.util.ActivityUtils.finishActivity(PayAgainActivity.class);
        finish();
    }

    private void toPayFail() {
    }


}
