/*
 * Binds the three text views of the withdrawal-result layout to WithdrawDoneFragment's fields and
 * routes clicks on the done button to its onClick. unbind nulls the fields and detaches the click
 * listener, and a second call throws.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class WithdrawDoneFragment_ViewBinding implements Unbinder {
  private WithdrawDoneFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View withdrawDoneBtn;

  @UiThread
  public WithdrawDoneFragment_ViewBinding(final WithdrawDoneFragment target, View source) {
    this.target = target;

    target.mWithdrawMoneyView = Utils.findRequiredViewAsType(source, R.id.withdraw_money_view, "field 'mWithdrawMoneyView'", TextView.class);
    target.mWithdrawPhotonView = Utils.findRequiredViewAsType(source, R.id.withdraw_photon_view, "field 'mWithdrawPhotonView'", TextView.class);
    target.mWithdrawAccountView = Utils.findRequiredViewAsType(source, R.id.withdraw_succeed_account, "field 'mWithdrawAccountView'", TextView.class);
    View view;
    // Only the click needs this view, so it is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.withdraw_done_btn, "method 'onClick'");
    withdrawDoneBtn = view;
    // DebouncingOnClickListener ignores rapid repeated taps before forwarding a click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawMoneyView = null;
    target.mWithdrawPhotonView = null;
    target.mWithdrawAccountView = null;

    // Removing the listener stops the view from calling back into a fragment that has already
    // unbound.
    withdrawDoneBtn.setOnClickListener(null);
    withdrawDoneBtn = null;
  }
}
