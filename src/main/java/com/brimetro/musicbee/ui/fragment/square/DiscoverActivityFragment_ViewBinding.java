/*
 * Binds four views of a DiscoverActivityFragment layout (a swipe refresh layout, a recycler view,
 * a multi-state view and a retry button) into that fragment's fields by ID, and clears them again
 * on unbind. The constructor must run against the inflated view tree before the fields are read,
 * and unbind may run only once per binding.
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

public class DiscoverActivityFragment_ViewBinding implements Unbinder {
  private DiscoverActivityFragment target;

  /**
   * Each lookup uses findRequiredViewAsType, so a missing ID or a view of another class fails here
   * instead of leaving a null field; the quoted field name identifies the field in that failure.
   */
  public DiscoverActivityFragment_ViewBinding(DiscoverActivityFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.discover_activity_view, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.discover_activity_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.discover_activity_state_view, "field 'multiStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    DiscoverActivityFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
    target.mRetryBtn = null;
  }
}
