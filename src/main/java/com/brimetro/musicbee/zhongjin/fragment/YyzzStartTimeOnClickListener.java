/*
 * Opens the date picker with type code 1, so the picked date fills tv_yyzz_starttime, then hides
 * its error label without changing the scroll position.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class YyzzStartTimeOnClickListener implements View.OnClickListener {
    final TwoFragment2 fragment;

    YyzzStartTimeOnClickListener(TwoFragment2 fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        fragment.showDateTimeDialog(1);
        fragment.setError(fragment.tv_yyzz_starttime_error, View.GONE, "", 0);
    }
}
