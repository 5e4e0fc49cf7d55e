/*
 * Click listener for the OK icon that closes BindResultActivity by calling finish on the activity
 * it holds.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class OkClickListener implements View.OnClickListener {
    final BindResultActivity activity;

    OkClickListener(BindResultActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        activity.finish();
    }
}
