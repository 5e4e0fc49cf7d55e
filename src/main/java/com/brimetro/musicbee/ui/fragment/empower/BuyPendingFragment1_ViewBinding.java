/*
 * Copies the three views BuyPendingFragment1 needs from its inflated layout into its fields, and
 * clears them again on unbind.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyPendingFragment1_ViewBinding implements Unbinder {
  private BuyPendingFragment1 target;

  @UiThread
  public BuyPendingFragment1_ViewBinding(BuyPendingFragment1 target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPendingFragment1 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
  }
}
