/*
 * Dialog click handler that ignores which button was pressed and calls sendSmsCode on the
 * RegisterVerificationCodeFragment it was constructed with.
 */
package com.brimetro.musicbee.ui.account;

import android.content.DialogInterface;

import com.brimetro.musicbee.aop.SingleClick;

class ChangeWxConfirmListener implements DialogInterface.OnClickListener {

    final RegisterVerificationCodeFragment fragment;

    ChangeWxConfirmListener(RegisterVerificationCodeFragment f) {
        fragment = f;
    }

    @SingleClick
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 确认换绑后重新发送验证码
        fragment.sendSmsCode();
    }
}
