/*
 * Opens the date picker with type code 4, so the picked date fills tv_idcard_endtime, then hides
 * that field's error label without scrolling.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class IdcardEndTimeOnClickListener implements View.OnClickListener {
    final TwoFragment2 fragment;

    IdcardEndTimeOnClickListener(TwoFragment2 fragment) {
        this.fragment = fragment;
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        fragment.showDateTimeDialog(4);
        fragment.setError(fragment.tv_idcard_endtime_error, View.GONE, "", 0);
    }
}
