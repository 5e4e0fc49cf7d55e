/*
 * Click handler for DateTimeDialog's confirm view. It reports the dialog's current date string to
 * its listener, if one is set.
 */
package com.brimetro.musicbee.zhongjin.dialog;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class ConfirmClickListener implements View.OnClickListener {
    final DateTimeDialog dialog;

    ConfirmClickListener(DateTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        if (dialog.clickListener != null){
            dialog.clickListener.click(dialog.dateString);
        }
        // Runs whether or not a listener exists, so a confirm click always closes the dialog.
        dialog.cancel();
    }

}
