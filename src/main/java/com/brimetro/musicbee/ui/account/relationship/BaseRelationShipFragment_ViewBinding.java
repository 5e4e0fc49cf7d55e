/*
 * Copies four views out of an inflated layout into a BaseRelationShipFragment's fields when
 * constructed, and nulls those fields again on unbind. The binding keeps the fragment only until
 * unbind, which clears its own reference first, so a second call throws.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class BaseRelationShipFragment_ViewBinding implements Unbinder {
  private BaseRelationShipFragment target;

  public BaseRelationShipFragment_ViewBinding(BaseRelationShipFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view there is of another class,
    // so the layout must contain all four ids.
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.relation_ship_refresh_view, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.relation_ship_state_view, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.relation_ship_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseRelationShipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRetryBtn = null;
    target.mRefreshView = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
  }
}
