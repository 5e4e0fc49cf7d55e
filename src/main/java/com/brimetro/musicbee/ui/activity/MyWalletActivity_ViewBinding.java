/*
 * Finds MyWalletActivity's views and stores them in its fields, and sends clicks on five views to
 * onViewClicked, which switches on the view id. The withdraw button and the fee hint are both
 * stored in fields and also clickable; the back, contact and bank views are only clickable. Each
 * clickable view is also kept in a private field here so that unbind can detach its listener.
 * unbind clears everything and may run only once.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Each numbered field holds one clickable view until unbind removes its listener.
   */
  private View view2131361921;

  private View view2131362724;

  private View view2131364278;

  private View view2131364060;

  private View view2131364073;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches from the window's decor view, so any view in the window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multi_State_View, "field 'mStateView'", MultiStateView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The description string appears in the exception thrown when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_withdraw_btn, "field 'iv_withdraw_btn' and method 'onViewClicked'");
    target.iv_withdraw_btn = view;
    view2131362724 = view;
    // The debouncing listener ignores further clicks until the current click has been handled,
    // before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_tishi, "field 'tv_price_tishi' and method 'onViewClicked'");
    target.tv_price_tishi = view;
    view2131364060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, contact and bank views are not stored in activity fields; only this class keeps
    // them, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_ic_back, "method 'onViewClicked'");
    view2131361921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onViewClicked'");
    view2131364278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank, "method 'onViewClicked'");
    view2131364073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvTotalAmount = null;
    target.recyclerview = null;
    target.mStateView = null;
    target.smartRefreshLayout = null;
    // After this the activity's view fields are null; finishRefresh and upBtnStatus check for null
    // before using their views.
    target.iv_withdraw_btn = null;
    target.tv_price_tishi = null;

    // Removing the listeners stops the views from holding on to the activity through the click
    // callbacks.
    view2131362724.setOnClickListener(null);
    view2131362724 = null;
    view2131364060.setOnClickListener(null);
    view2131364060 = null;
    view2131361921.setOnClickListener(null);
    view2131361921 = null;
    view2131364278.setOnClickListener(null);
    view2131364278 = null;
    view2131364073.setOnClickListener(null);
    view2131364073 = null;
  }
}
