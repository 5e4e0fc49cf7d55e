/*
 * Binds four views in EmpowerBuyFragment's layout to its fields by id; Butterknife's
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls those
 * fields so the fragment holds no views after its own view is gone, and throws if called a second
 * time.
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

public class EmpowerBuyFragment_ViewBinding implements Unbinder {
  private EmpowerBuyFragment target;

  @UiThread
  public EmpowerBuyFragment_ViewBinding(EmpowerBuyFragment target, View source) {
    this.target = target;

    target.recyclerViewType1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerViewType1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpowerBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call hit the exception
    // above.
    this.target = null;

    target.recyclerViewType1 = null;
    target.recyclerView2 = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
  }
}
