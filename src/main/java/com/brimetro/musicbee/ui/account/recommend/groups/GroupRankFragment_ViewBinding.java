/*
 * Binds the fragment's recycler view, state view and refresh layout by id from the inflated root,
 * and sets those fields back to null on unbind.
 */
package com.brimetro.musicbee.ui.account.recommend.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class GroupRankFragment_ViewBinding implements Unbinder {
  private GroupRankFragment target;

  @UiThread
  public GroupRankFragment_ViewBinding(GroupRankFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the error
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", MultiStateView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", PixSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRankFragment target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.stateView = null;
    target.mRefreshLayout = null;
  }
}
