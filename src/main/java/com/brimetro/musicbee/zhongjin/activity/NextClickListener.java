/*
 * Click handler for the next button: checks the trimmed phone and code, then passes only the code
 * to next(), which sends it with the stored card number.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.aop.SingleClick;

 class NextClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;
     NextClickListener(BindPhoneActivity bindPhoneActivity){
         this.activity =bindPhoneActivity;
     }
    @SingleClick
    @Override
    public void onClick(View v) {
        String phone = activity.et_phone.getText().toString().trim();
        String code = activity.et_verification_code.getText().toString().trim();
        // The phone is validated here but not sent; the request in next() uses only the card
        // number, the code and the account.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        // The code is checked only for being empty, not for its length or format.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        activity.next(code);
    }
 }
