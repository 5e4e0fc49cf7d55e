/*
 * Calls updateUI(0) on the fragment's host activity when view_pre is tapped; the cast requires the
 * host to be a CompanyAuthenticationActivity510, as everywhere else in the fragment.
 */
package com.brimetro.musicbee.zhongjin.fragment;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity510;

class PreOnClickListener implements View.OnClickListener {
    final com.brimetro.musicbee.zhongjin.fragment.TwoFragment2 fragment;

    PreOnClickListener(com.brimetro.musicbee.zhongjin.fragment.TwoFragment2 fragment) {
        this.fragment = fragment;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        ((CompanyAuthenticationActivity510) fragment.getActivity()).updateUI(0);
    }
}
