/*
 * Binds MarketNewFragment470's view fields to views in its layout and clears them again. The
 * constructor looks up each required id under the given root view and casts it to the field's
 * type. unbind nulls every field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.widget.MarketScreeningView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketNewFragment470_ViewBinding implements Unbinder {
    private MarketNewFragment470 target;

    /**
     * Throws, naming the field, when a required view is missing or has the wrong type;
     * iv_tishi_renzheng is bound as a plain View, with no cast.
     */
    public MarketNewFragment470_ViewBinding(MarketNewFragment470 target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.market_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.market_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.market_select = Utils.findRequiredViewAsType(source, R.id.market_select, "field 'market_select'", MarketScreeningView.class);
        target.iv_tishi_renzheng = Utils.findRequiredView(source, R.id.iv_tishi_renzheng, "field 'iv_tishi_renzheng'");
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.market_recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MarketNewFragment470 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first marks the binding as used before any of the fields are nulled.
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.market_select = null;
        target.iv_tishi_renzheng = null;
        target.recyclerView2 = null;
    }
}
