/*
 * Binds three views of a BuyCompleteFragment1 layout, found by id, to that fragment's fields and
 * sets those fields back to null in unbind, which may run only once per binding.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyCompleteFragment1_ViewBinding implements Unbinder {
  private BuyCompleteFragment1 target;

  public BuyCompleteFragment1_ViewBinding(BuyCompleteFragment1 target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or holds another view
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    BuyCompleteFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind reaches the throw above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
  }
}
