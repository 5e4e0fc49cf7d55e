package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

 /**
  * Closes only this screen; BindBankCardActivity is not finished.
  */
 class BackClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;
     BackClickListener(BindPhoneActivity bindPhoneActivity){
         this.activity =bindPhoneActivity;
     }
    @SingleClick
    @Override
    public void onClick(View v) {
        activity.finish();
    }
 }
