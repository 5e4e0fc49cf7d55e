/*
 * Finds the RecyclerView, SmartRefreshLayout and MultiStateView of a BuyOrderFragment1 layout by
 * id and stores them in its fields. unbind sets them back to null and may run only once.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyOrderFragment1_ViewBinding implements Unbinder {
  private BuyOrderFragment1 target;

  public BuyOrderFragment1_ViewBinding(BuyOrderFragment1 target, View source) {
    this.target = target;

    // A missing id or wrong view type makes each lookup throw with the field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    BuyOrderFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so calling unbind again throws.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
  }
}
