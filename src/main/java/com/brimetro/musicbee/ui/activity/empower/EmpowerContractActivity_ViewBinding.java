/*
 * Looks up the recycler view, refresh layout and state view in an inflated EmpowerContractActivity
 * layout and stores them in the activity's fields. It also routes taps on the back button to the
 * activity's oncClick. unbind undoes all of this and may run only once per binding.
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

public class EmpowerContractActivity_ViewBinding implements Unbinder {
  private EmpowerContractActivity target;

  private View backBtnView;

  @UiThread
  public EmpowerContractActivity_ViewBinding(EmpowerContractActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmpowerContractActivity_ViewBinding(final EmpowerContractActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    // The back button has no field on the activity; its view is kept here only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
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
    EmpowerContractActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;

    // The anonymous listener captures the activity, so removing it stops the button from holding
    // the activity after unbind.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
