/*
 * Binds AllSalesActivity's list, refresh layout, state view and three tab TextViews, and gives the
 * three tabs and the back button click listeners that forward to the activity's oncClick. Each
 * clicked view is also kept in a field of this binding, so unbind can detach its listener. unbind
 * nulls the activity's fields and may run only once.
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

public class AllSalesActivity_ViewBinding implements Unbinder {
  private AllSalesActivity target;

  /**
   * Kept here, apart from the activity field, so unbind can still remove the listener after
   * nulling target.tv_1.
   */
  private View tv1ClickView;

  private View tv2ClickView;

  private View tv3ClickView;

  private View backBtnClickView;

  public AllSalesActivity_ViewBinding(AllSalesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllSalesActivity_ViewBinding(final AllSalesActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    // One lookup serves both the field and the click: the view is found, then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'oncClick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1ClickView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks, so a double tap does
    // not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'oncClick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv_3' and method 'oncClick'");
    target.tv_3 = Utils.castView(view, R.id.tv_3, "field 'tv_3'", TextView.class);
    tv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The back button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllSalesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tv1ClickView.setOnClickListener(null);
    tv1ClickView = null;
    tv2ClickView.setOnClickListener(null);
    tv2ClickView = null;
    tv3ClickView.setOnClickListener(null);
    tv3ClickView = null;
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
  }
}
