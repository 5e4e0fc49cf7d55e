/*
 * Links the fragment's three view fields to views in the inflated layout by id, and clears them
 * again in unbind. Each lookup checks that the view exists and has the expected type. A second
 * unbind call throws.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class PasswordByNoEscrowFragment_ViewBinding implements Unbinder {
  private PasswordByNoEscrowFragment target;

  public PasswordByNoEscrowFragment_ViewBinding(PasswordByNoEscrowFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing from the layout or the view is not
    // the stated class.
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'mPasswordInput'", XEditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.password_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    target.mForgetPasswordBtn = Utils.findRequiredViewAsType(source, R.id.forget_password_btn, "field 'mForgetPasswordBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordByNoEscrowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above rather than silently
    // running twice.
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a destroyed layout.
    target.mPasswordInput = null;
    target.mConfirmBtn = null;
    target.mForgetPasswordBtn = null;
  }
}
