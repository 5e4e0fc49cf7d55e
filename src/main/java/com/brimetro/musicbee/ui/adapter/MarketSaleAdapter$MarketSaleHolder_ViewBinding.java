/*
 * Connects a MarketSaleAdapter.MarketSaleHolder to its row view. The constructor looks up three
 * required views by id into the holder's fields, and unbind clears them again.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MarketSaleAdapter$MarketSaleHolder_ViewBinding implements Unbinder {
    private MarketSaleAdapter.MarketSaleHolder target;

    @UiThread
    public MarketSaleAdapter$MarketSaleHolder_ViewBinding(MarketSaleAdapter.MarketSaleHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, and the string
        // names the field in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.adapter_sale_tv_name, "field 'tv_title'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.adapter_sale_fl, "field 'flowLayout'", TagFlowLayout.class);
        target.tv_bz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tv_bz'", TextView.class);
    }

    @Override
    public void unbind() {
        MarketSaleAdapter.MarketSaleHolder target = this.target;
        // A second unbind fails fast instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.flowLayout = null;
        target.tv_bz=null;
    }
}
