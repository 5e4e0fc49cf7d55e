/*
 * Connects SalesIngActivity's recyclerView, smartRefreshLayout and mStateView fields to views
 * found by id under a root view, and routes back-button clicks to oncClick. unbind reverses this
 * by clearing those fields and the click listener. It works once; a second call throws
 * IllegalStateException.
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

public class SalesIngActivity_ViewBinding implements Unbinder {
  private SalesIngActivity target;

  private View view2131361996;

  public SalesIngActivity_ViewBinding(SalesIngActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SalesIngActivity_ViewBinding(final SalesIngActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view2131361996 = view;
    // A debouncing listener, so rapid repeated taps do not each reach oncClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesIngActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;

    // The back-button view is stored only so its listener can be removed here.
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
  }
}
