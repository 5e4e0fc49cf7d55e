package com.brimetro.musicbee.ui.activity.empower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CopyrightIncomeActivity_ViewBinding implements Unbinder {
  private CopyrightIncomeActivity target;

  /**
   * Kept so unbind can detach the click listener set on the back button.
   */
  private View view2131361996;

  @UiThread
  public CopyrightIncomeActivity_ViewBinding(CopyrightIncomeActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyrightIncomeActivity_ViewBinding(final CopyrightIncomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has another type, naming the
    // field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    target.tv_earningse_today = Utils.findRequiredViewAsType(source, R.id.tv_earningse_today, "field 'tv_earningse_today'", TextView.class);
    target.tv_earningse_month = Utils.findRequiredViewAsType(source, R.id.tv_earningse_month, "field 'tv_earningse_month'", TextView.class);
    target.tv_earningse_total = Utils.findRequiredViewAsType(source, R.id.tv_earningse_total, "field 'tv_earningse_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view2131361996 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls oncClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.oncClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyrightIncomeActivity target = this.target;
    // A null target means unbind already ran; a second call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
    target.tv_earningse_today = null;
    target.tv_earningse_month = null;
    target.tv_earningse_total = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
  }
}
