/*
 * Opens the date picker with type code 3, so the picked date fills tv_idcard_starttime, then hides
 * its error label, leaving the scroll position unchanged.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class IdcardStartTimeOnClickListener implements View.OnClickListener {
    final TwoFragment2 fragment;

    IdcardStartTimeOnClickListener(TwoFragment2 fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        fragment.showDateTimeDialog(3);
        fragment.setError(fragment.tv_idcard_starttime_error, View.GONE, "", 0);
    }
}
