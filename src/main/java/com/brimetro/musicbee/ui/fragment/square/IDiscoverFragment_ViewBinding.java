/*
 * Binds IDiscoverFragment's four @BindView fields (refresh layout, multi-state view, recycler view
 * and retry button) from the inflated view by ID, and nulls them on unbind. The constructor must
 * run before initData uses these views, and unbind is allowed once.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class IDiscoverFragment_ViewBinding implements Unbinder {
  private IDiscoverFragment target;

  /**
   * Each required lookup fails with the quoted field name if its ID is missing or the view has
   * another class.
   */
  public IDiscoverFragment_ViewBinding(IDiscoverFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", PixSwipeRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.muti_state_view, "field 'mStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    IDiscoverFragment target = this.target;
    // Throws on a second unbind, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mStateView = null;
    target.mRecyclerView = null;
    target.mRetryBtn = null;
  }
}
