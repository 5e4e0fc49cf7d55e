/*
 * Click handler for the get-code button: checks that the trimmed phone has exactly 11 characters
 * before asking the activity to send the request.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.aop.SingleClick;

 class GetCodeClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;
     GetCodeClickListener(BindPhoneActivity bindPhoneActivity){
         this.activity =bindPhoneActivity;
     }
    @SingleClick
    @Override
    public void onClick(View v) {
        String phone = activity.et_phone.getText().toString().trim();
        // The length check already rejects empty input; for example, a 10-digit entry shows the
        // toast and sends nothing.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }
        activity.getVerificationVode(phone);
    }
 }
