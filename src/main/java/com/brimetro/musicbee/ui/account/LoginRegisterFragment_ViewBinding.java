/*
 * Connects LoginRegisterFragment's four view fields to the inflated layout and sends clicks on the
 * country selector and the verification-code view to the fragment's onClick. Both clicks pass
 * through ButterKnife's DebouncingOnClickListener, which ignores further clicks until the current
 * one has been dispatched. unbind releases the fields and listeners, and calling it twice throws.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class LoginRegisterFragment_ViewBinding implements Unbinder {
  private LoginRegisterFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131363640;

  private View view2131364967;

  public LoginRegisterFragment_ViewBinding(final LoginRegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so every subclass layout must contain
    // it.
    view = Utils.findRequiredView(source, R.id.phone_country_selector, "field 'mPhoneCountrySelector' and method 'onClick'");
    target.mPhoneCountrySelector = Utils.castView(view, R.id.phone_country_selector, "field 'mPhoneCountrySelector'", TextView.class);
    view2131363640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPhoneInputView = Utils.findRequiredViewAsType(source, R.id.phone_input_view, "field 'mPhoneInputView'", XEditText.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", Button.class);
    // The verification-code view gets the same onClick handler, and the fragment's switch on view
    // id tells the two apart.
    view = Utils.findRequiredView(source, R.id.verification_code_toget, "field 'mVerificationToget' and method 'onClick'");
    target.mVerificationToget = Utils.castView(view, R.id.verification_code_toget, "field 'mVerificationToget'", TextView.class);
    view2131364967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginRegisterFragment target = this.target;
    // A second unbind finds target already null and fails loudly instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneCountrySelector = null;
    target.mPhoneInputView = null;
    target.mNextBtn = null;
    target.mVerificationToget = null;

    // Removes the listeners so the views no longer hold a reference to the fragment.
    view2131363640.setOnClickListener(null);
    view2131363640 = null;
    view2131364967.setOnClickListener(null);
    view2131364967 = null;
  }
}
