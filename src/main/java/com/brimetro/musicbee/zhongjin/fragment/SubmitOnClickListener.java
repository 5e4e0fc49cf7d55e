/*
 * Sends the form only when authenticationData passes; on failure the first invalid field's error
 * is already shown and nothing is submitted.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class SubmitOnClickListener implements View.OnClickListener {
    final TwoFragment2 fragment;

    SubmitOnClickListener(TwoFragment2 fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (fragment.authenticationData()) {
            fragment.submit();
        }
    }
}
