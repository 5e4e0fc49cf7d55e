/*
 * Assigns WithdrawFragment's view fields from the inflated layout by id and routes confirm-button
 * clicks to its onClick. The constructor needs the layout's root view. unbind releases every
 * reference, leaving the fragment's view fields null.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class WithdrawFragment_ViewBinding implements Unbinder {
  private WithdrawFragment target;

  /**
   * Holds the confirm button so unbind can detach its click listener.
   */
  private View view2131365054;

  @UiThread
  public WithdrawFragment_ViewBinding(final WithdrawFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view is missing or has the wrong type, naming the field in the
    // message.
    target.etWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.et_withdraw_account, "field 'etWithdrawAccount'", EditText.class);
    target.etWithdrawPixtView = Utils.findRequiredViewAsType(source, R.id.et_withdraw_pixt_view, "field 'etWithdrawPixtView'", EditText.class);
    target.mWithdrawDesView = Utils.findRequiredViewAsType(source, R.id.withdraw_des_view, "field 'mWithdrawDesView'", TextView.class);
    target.mWithdrawMoneyView = Utils.findRequiredViewAsType(source, R.id.withdraw_money_view, "field 'mWithdrawMoneyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_confirm_btn, "field 'mWithdrawConfirmBtn' and method 'onClick'");
    target.mWithdrawConfirmBtn = Utils.castView(view, R.id.withdraw_confirm_btn, "field 'mWithdrawConfirmBtn'", Button.class);
    view2131365054 = view;
    // The debouncing listener drops clicks that follow too quickly, which limits double
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAccountErrorView = Utils.findRequiredViewAsType(source, R.id.withdraw_account_error, "field 'mAccountErrorView'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWithdrawAccount = null;
    target.etWithdrawPixtView = null;
    target.mWithdrawDesView = null;
    target.mWithdrawMoneyView = null;
    target.mWithdrawConfirmBtn = null;
    target.mAccountErrorView = null;

    view2131365054.setOnClickListener(null);
    view2131365054 = null;
  }
}
