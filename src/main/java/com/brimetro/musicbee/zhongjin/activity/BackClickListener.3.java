package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

/**
 * Closes the screen whatever the signing state or pending requests.
 */
class BackClickListener implements View.OnClickListener  {

    private final GeTiQianYueActivity activity;

    BackClickListener(GeTiQianYueActivity activity) {
        this.activity = activity;
    }

    // fast repeated clicks are filtered by SingleClickAspect
    @SingleClick
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
