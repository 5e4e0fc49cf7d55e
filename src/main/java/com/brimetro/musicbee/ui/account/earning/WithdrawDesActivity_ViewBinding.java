/*
 * Looks up each view of the withdrawal-description layout by id and assigns it to the matching
 * package-private field of WithdrawDesActivity, then nulls those fields on unbind.
 * WithdrawDesActivity.initData dereferences these fields, so they have to be bound before it runs.
 * unbind can succeed only once, because it clears its own target.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PrefixTextView;

public class WithdrawDesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private WithdrawDesActivity target;

  @UiThread
  public WithdrawDesActivity_ViewBinding(WithdrawDesActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDesActivity_ViewBinding(WithdrawDesActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type, and the
    // quoted field name is used in that error.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEarningRecordBtn = Utils.findRequiredViewAsType(source, R.id.earning_record_btn, "field 'mEarningRecordBtn'", TextView.class);
    target.mSettledRevenueView = Utils.findRequiredViewAsType(source, R.id.user_settled_revenue_view, "field 'mSettledRevenueView'", TextView.class);
    target.mWithdrawTotalMoneyView = Utils.findRequiredViewAsType(source, R.id.withdraw_total_money_view, "field 'mWithdrawTotalMoneyView'", TextView.class);
    target.mWithdrawRate = Utils.findRequiredViewAsType(source, R.id.withdraw_rate, "field 'mWithdrawRate'", TextView.class);
    target.mWithdrawBtn = Utils.findRequiredViewAsType(source, R.id.withdraw_btn, "field 'mWithdrawBtn'", Button.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.withdraw_des_tips, "field 'mTips'", PrefixTextView.class);
    // The retry button is found under the no_follow_discover id, and WithdrawDesActivity uses it
    // to reload the rule.
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    target.mRaiders = Utils.findRequiredViewAsType(source, R.id.withdraw_des_raiders, "field 'mRaiders'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDesActivity target = this.target;
    // A second unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view reference so the activity no longer holds views after unbinding.
    target.multiStateView = null;
    target.toolbarTitle = null;
    target.mToolbar = null;
    target.mEarningRecordBtn = null;
    target.mSettledRevenueView = null;
    target.mWithdrawTotalMoneyView = null;
    target.mWithdrawRate = null;
    target.mWithdrawBtn = null;
    target.mTips = null;
    target.mRetryBtn = null;
    target.mRaiders = null;
  }
}
