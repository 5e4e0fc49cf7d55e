/*
 * Binds SaleBuyStateActivity's six view fields and two click handlers to its layout, and undoes
 * both in unbind. It also finds two more views and attaches debounced listeners to them that
 * forward clicks to onErrorClick and onInvoiceList. Those two views are kept in fields of their
 * own so that unbind can remove the listeners.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SaleBuyStateActivity_ViewBinding implements Unbinder {
  private SaleBuyStateActivity target;

  /**
   * The view whose clicks go to onErrorClick; it is kept only so unbind can detach its listener.
   */
  private View view2131363547;

  /**
   * The view whose clicks go to onInvoiceList; it is kept for the same reason.
   */
  private View view2131363003;

  public SaleBuyStateActivity_ViewBinding(SaleBuyStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call it, and they keep calling it until unbind
   * removes them. The "method '...'" text names the handler in the error thrown when its id is
   * missing.
   */
  public SaleBuyStateActivity_ViewBinding(final SaleBuyStateActivity target, View source) {
    this.target = target;

    View view;
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.sale_state_iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.sale_state_iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.sale_state_tv_title, "field 'tv_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sale_state_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sale_state_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.no_follow_discover, "method 'onErrorClick'");
    view2131363547 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls onErrorClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onErrorClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invoice_list, "method 'onInvoiceList'");
    view2131363003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvoiceList(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaleBuyStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.iv_back = null;
    target.tv_title = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
    target.recyclerView = null;

    // Listeners are removed before the references are dropped, so these views stop holding
    // listeners that capture the activity.
    view2131363547.setOnClickListener(null);
    view2131363547 = null;
    view2131363003.setOnClickListener(null);
    view2131363003 = null;
  }
}
