/*
 * Connects SalesAgreementActivity to its layout. The constructor finds the list, the refresh
 * layout and the state view by id and stores them on the activity, then hooks the back button to
 * oncClick. unbind clears those fields and detaches the listener, and it fails if called a second
 * time.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SalesAgreementActivity_ViewBinding implements Unbinder {
  private SalesAgreementActivity target;

  private View viewBackBtn;

  /**
   * Looks up views under the window's decor view, so the content view must already be set.
   */
  public SalesAgreementActivity_ViewBinding(SalesAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalesAgreementActivity_ViewBinding(final SalesAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The state view's layout id differs from its field name; the layout must contain the id.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    // The back button is bound only for its click. Its view is kept in viewBackBtn so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
