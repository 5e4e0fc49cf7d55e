/*
 * Click listener for the Yr service image that opens the home service list with type 2.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class YrServiceClickListener implements View.OnClickListener {
    final HomeServiceHolder holder;

    YrServiceClickListener(HomeServiceHolder holder) {
        this.holder = holder;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Type 2 matches the second branch of the holder's analytics labels.
        holder.toHomeServiceListActivity(v.getContext(), 2);
    }
}
