package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class BackClickListener implements View.OnClickListener {
    final BindResultActivity activity;

    BackClickListener(BindResultActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Same action as the OK button; no result is returned.
        activity.finish();
    }
}
