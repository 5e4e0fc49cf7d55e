/*
 * Fills the recyclerView, smartRefreshLayout and mStateView fields of an EmpowerIngActivity from
 * its view tree and sends debounced back-button taps to its oncClick. unbind clears those fields
 * and the listener, and may be called only once.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmpowerIngActivity_ViewBinding implements Unbinder {
  private EmpowerIngActivity target;

  private View backBtnView;

  @UiThread
  public EmpowerIngActivity_ViewBinding(EmpowerIngActivity target) {
    // Searches from the window's decor view, so it must run after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpowerIngActivity_ViewBinding(final EmpowerIngActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, and names
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    // Kept so that unbind can reach the button, which has no field on the activity.
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpowerIngActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;

    // Drops the listener that captures the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
