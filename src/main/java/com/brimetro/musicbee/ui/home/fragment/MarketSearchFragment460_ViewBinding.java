/*
 * Butter Knife view binding for MarketSearchFragment460: the constructor finds four views by id
 * inside the given root view and stores them in the fragment's fields, and unbind clears those
 * fields again. Each binding object serves one target, and unbind may run only once after
 * construction.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketSearchFragment460_ViewBinding implements Unbinder {
    private MarketSearchFragment460 target;

    @UiThread
    public MarketSearchFragment460_ViewBinding(MarketSearchFragment460 target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view is not a
        // RecyclerView; the quoted field text is used in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.market_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.market_status_view, "field 'mStateView'", MultiStateView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.market_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.scrollView = Utils.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketSearchFragment460 target = this.target;
        // A second call to unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the fragment holding no view references once unbind has run.
        target.recyclerView = null;
        target.mStateView = null;
        target.smartRefreshLayout = null;
        target.scrollView = null;
    }
}
