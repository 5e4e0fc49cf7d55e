/*
 * Finds the views of a MyVisitActivity layout, stores them in the activity's fields, and sends
 * taps on the back button to the activity's onClick. The constructor must run after the layout is
 * set, because each required lookup throws if its id is missing from the layout. unbind clears the
 * fields and detaches the listener, and it may be called only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVisitActivity_ViewBinding implements Unbinder {
  private MyVisitActivity target;

  /**
   * Holds the back button so that unbind can remove its click listener.
   */
  private View view2131361921;

  public MyVisitActivity_ViewBinding(MyVisitActivity target) {
    // Searches from the window's decor view, so views anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyVisitActivity_ViewBinding(MyVisitActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    target.tv_fk = Utils.findRequiredViewAsType(source, R.id.tv_fk, "field 'tv_fk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131361921 = view;
    // The debouncing listener ignores further clicks until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyVisitActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
    target.tv_fk = null;

    view2131361921.setOnClickListener(null);
    view2131361921 = null;
  }
}
