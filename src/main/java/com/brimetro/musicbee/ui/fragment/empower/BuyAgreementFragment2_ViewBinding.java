/*
 * Finds three views by resource id in the inflated source view and stores them in the target
 * fragment's fields, then clears those fields on unbind. Utils.findRequiredViewAsType throws when
 * a view is missing or has another type, so the constructor needs the full layout.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuyAgreementFragment2_ViewBinding implements Unbinder {
  private BuyAgreementFragment2 target;

  public BuyAgreementFragment2_ViewBinding(BuyAgreementFragment2 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    BuyAgreementFragment2 target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
  }
}
