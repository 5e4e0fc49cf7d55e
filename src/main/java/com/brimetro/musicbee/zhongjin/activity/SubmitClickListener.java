/*
 * Handles the submit button. When the activity's isOk flag is set, the click finishes the
 * activity; otherwise it opens the dialog through showQianYueDialog.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class SubmitClickListener implements View.OnClickListener  {

    private final GeTiQianYueActivity activity;

    SubmitClickListener(GeTiQianYueActivity activity) {
        this.activity = activity;
    }

    // fast repeated clicks are filtered by SingleClickAspect
    @SingleClick
    @Override
    public void onClick(View v) {
        if (activity.isOk){
            activity.finish();
        }else {
            activity.showQianYueDialog();
        }
    }
}
