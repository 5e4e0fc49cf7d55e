/*
 * Handles the reply to the code check started by UserPhoneEditUnBindActivity.clickSubmit. Each
 * path ends the progress indicator and reported messages are toasted. Only success moves on to
 * UserPhoneEditInputNewPhoneActivity.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;

class VerifyCodeSubscriber extends ModelSubscriber<String> {
    final UserPhoneEditUnBindActivity activity;

    VerifyCodeSubscriber(UserPhoneEditUnBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideProgress();
        activity.startActivity(new Intent(activity, UserPhoneEditInputNewPhoneActivity.class));
        // Finishing after the start keeps the code screen out of the back stack.
        activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.hideProgress();
    }

    @Override
    protected void resultMsg(String msg) {
        super.resultMsg(msg);
        activity.hideProgress();
        ToastUtils.showShort(msg);
    }
}
