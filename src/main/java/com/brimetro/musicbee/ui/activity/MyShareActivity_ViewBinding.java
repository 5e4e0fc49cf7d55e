/*
 * Connects MyShareActivity's bound fields and its back-button handler to views found under a root
 * view, and undoes this on unbind. Each field gets the view with its id, and the back button gets
 * a debouncing listener that forwards to the activity's onClick.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  private View backBtnView;

  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // Uses the activity window's decor view as the root, so views are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, then calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareActivity target = this.target;
    // target is nulled on the first call, so unbind works once and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;

    // Detaching the listener stops the button from holding a reference back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
