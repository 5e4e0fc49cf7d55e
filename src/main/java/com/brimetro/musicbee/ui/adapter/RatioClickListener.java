/*
 * Click handler for a row's fee-ratio link. On a click it passes the row item's price ratio to the
 * holder's ClickListener, and it does nothing while no listener is set.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;

import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.market.SaleBuyStateShop;

class RatioClickListener implements View.OnClickListener {
    final SaleBuyStateHolder holder;
    final SaleBuyStateShop shop;

    @Override
    @SingleClick
    public void onClick(View v) {
        if (holder.clickListener != null) {
            holder.clickListener.showBl(shop.getPriceRatio());
        }
    }

    RatioClickListener(SaleBuyStateHolder holder, SaleBuyStateShop shop) {
        this.holder = holder;
        this.shop = shop;
    }
}
