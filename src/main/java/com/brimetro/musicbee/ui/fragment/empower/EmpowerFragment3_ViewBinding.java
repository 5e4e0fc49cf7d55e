/*
 * Connects EmpowerFragment3's three annotated view fields to views in the inflated layout, and
 * clears them on unbind.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmpowerFragment3_ViewBinding implements Unbinder {
  private EmpowerFragment3 target;

  @UiThread
  public EmpowerFragment3_ViewBinding(EmpowerFragment3 target, View source) {
    this.target = target;

    // Each lookup is by id and cast to the field's type; a missing view throws, with the quoted
    // text naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    EmpowerFragment3 target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binder keeps no reference once unbind
    // starts.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
  }
}
