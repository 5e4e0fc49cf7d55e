/*
 * Butterknife binding for PlatFormRecommendFragment: the constructor fills the fragment's three
 * view fields from the inflated view, and unbind sets them back to null.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class PlatFormRecommendFragment_ViewBinding implements Unbinder {
    private PlatFormRecommendFragment target;

    public PlatFormRecommendFragment_ViewBinding(PlatFormRecommendFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout that lacks one of these ids fails here instead of
        // leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multi_State_View, "field 'mStatusView'", MultiStateView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'mRefreshLayout'", PixSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PlatFormRecommendFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mStatusView = null;
        target.mRefreshLayout = null;
    }
}
