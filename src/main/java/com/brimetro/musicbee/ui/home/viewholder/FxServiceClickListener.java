/*
 * Click listener for the Fx service image that opens the home service list with type 3.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;

class FxServiceClickListener implements View.OnClickListener {
    final HomeServiceHolder holder;

    FxServiceClickListener(HomeServiceHolder holder) {
        this.holder = holder;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        // Type 3 also picks the third analytics label logged inside the holder.
        holder.toHomeServiceListActivity(v.getContext(), 3);
    }
}
