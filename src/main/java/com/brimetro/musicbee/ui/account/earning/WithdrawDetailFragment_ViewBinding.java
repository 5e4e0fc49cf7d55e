/*
 * Connects WithdrawDetailFragment's view fields to the inflated layout, and releases them again.
 * The constructor looks up each id in the source view and assigns it to the matching field of the
 * target. unbind clears those same fields, and it may be called only once per binding.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class WithdrawDetailFragment_ViewBinding implements Unbinder {
  private WithdrawDetailFragment target;

  @UiThread
  public WithdrawDetailFragment_ViewBinding(WithdrawDetailFragment target, View source) {
    this.target = target;

    target.mStateView = Utils.findRequiredViewAsType(source, R.id.detail_state_view, "field 'mStateView'", MultiStateView.class);
    target.withdrawDetailMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_detail_money, "field 'withdrawDetailMoney'", TextView.class);
    target.withdrawStatus = Utils.findRequiredViewAsType(source, R.id.withdraw_status, "field 'withdrawStatus'", TextView.class);
    target.withdrawPhoton = Utils.findRequiredViewAsType(source, R.id.withdraw_photon, "field 'withdrawPhoton'", TextView.class);
    target.withdrawAccount = Utils.findRequiredViewAsType(source, R.id.withdraw_account, "field 'withdrawAccount'", TextView.class);
    target.withdrawTransaction = Utils.findRequiredViewAsType(source, R.id.withdraw_transaction, "field 'withdrawTransaction'", TextView.class);
    target.withdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'withdrawTime'", TextView.class);
    target.withdrawType = Utils.findRequiredViewAsType(source, R.id.withdraw_type, "field 'withdrawType'", TextView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.try_again, "field 'mRetryBtn'", Button.class);
    // cause_layout is bound as a plain View because the fragment only toggles its visibility.
    target.mCauseLayout = Utils.findRequiredView(source, R.id.cause_layout, "field 'mCauseLayout'");
    target.mCauseTextView = Utils.findRequiredViewAsType(source, R.id.withdraw_cause, "field 'mCauseTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDetailFragment target = this.target;
    // target is cleared before the fields, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null stops the fragment from holding the destroyed view hierarchy.
    // Any code that touches these fields after unbind will find null.
    target.mStateView = null;
    target.withdrawDetailMoney = null;
    target.withdrawStatus = null;
    target.withdrawPhoton = null;
    target.withdrawAccount = null;
    target.withdrawTransaction = null;
    target.withdrawTime = null;
    target.withdrawType = null;
    target.mRetryBtn = null;
    target.mCauseLayout = null;
    target.mCauseTextView = null;
  }
}
