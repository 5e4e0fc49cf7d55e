/*
 * Opens the activity's chart description dialog when clicked, reusing the dialog the activity
 * caches.
 */
package com.brimetro.musicbee.ui.bangdan;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class ShowDialogClickListener implements View.OnClickListener {


    final BangDanListActivity activity;

    ShowDialogClickListener(BangDanListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        activity.showDialog();
    }
}
