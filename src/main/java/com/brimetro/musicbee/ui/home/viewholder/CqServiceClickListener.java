/*
 * Click listener for the Cq service image that opens the home service list with type 1.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class CqServiceClickListener implements View.OnClickListener {
    final HomeServiceHolder holder;

    CqServiceClickListener(HomeServiceHolder holder) {
        this.holder = holder;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // The Context comes from the clicked view, so the activity starts from whatever hosts the
        // row.
        holder.toHomeServiceListActivity(v.getContext(), 1);
    }
}
