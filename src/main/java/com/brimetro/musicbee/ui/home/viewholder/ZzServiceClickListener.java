/*
 * Click listener for the Zz service image that opens the home service list with type 4.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class ZzServiceClickListener implements View.OnClickListener {
    final HomeServiceHolder holder;

    ZzServiceClickListener(HomeServiceHolder holder) {
        this.holder = holder;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Type 4 is the last value the holder logs an analytics event for.
        holder.toHomeServiceListActivity(v.getContext(), 4);
    }
}
