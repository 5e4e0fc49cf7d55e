/*
 * Binds three views of a BuyCompleteFragment2 layout, found by id, to the fields that its load
 * callbacks use, and sets them back to null in unbind, which may run only once.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyCompleteFragment2_ViewBinding implements Unbinder {
  private BuyCompleteFragment2 target;

  public BuyCompleteFragment2_ViewBinding(BuyCompleteFragment2 target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from source or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    BuyCompleteFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind reaches the throw above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
  }
}
