package com.brimetro.musicbee.zhongjin.activity;

import android.app.Activity;
import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

 /**
  * Back arrow of the bind-phone, bind-result and signing screens: closes only the screen it sits
  * on, whatever the signing state or pending requests. BindBankCardActivity is not finished, and
  * no result is returned (on the result screen it acts like the OK button).
  */
 class BackClickListener implements View.OnClickListener {
    final Activity activity;
     BackClickListener(BindPhoneActivity bindPhoneActivity){
         this.activity =bindPhoneActivity;
     }

    BackClickListener(BindResultActivity activity) {
        this.activity = activity;
    }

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
