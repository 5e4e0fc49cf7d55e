/*
 * Connects SalesConfirmedActivity's three view fields and its back-button handler to views found
 * by id, and unbind clears them again.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalesConfirmedActivity_ViewBinding implements Unbinder {
  private SalesConfirmedActivity target;

  private View backButton;

  public SalesConfirmedActivity_ViewBinding(SalesConfirmedActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SalesConfirmedActivity_ViewBinding(SalesConfirmedActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backButton = view;
    // The debouncing listener drops rapid repeated clicks before calling oncClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesConfirmedActivity target = this.target;
    // A second unbind throws; clearing the target first means the views and the listener no longer
    // refer to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
