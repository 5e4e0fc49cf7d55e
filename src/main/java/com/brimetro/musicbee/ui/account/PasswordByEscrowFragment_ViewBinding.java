/*
 * Looks up the twelve view fields of PasswordByEscrowFragment in the inflated layout by id. No
 * click listeners are attached here; the fragment's initData sets them all. unbind nulls every
 * field and throws if it is called a second time.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class PasswordByEscrowFragment_ViewBinding implements Unbinder {
  private PasswordByEscrowFragment target;

  public PasswordByEscrowFragment_ViewBinding(PasswordByEscrowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout must supply all twelve ids with matching types.
    target.mPhoneCountrySelector = Utils.findRequiredViewAsType(source, R.id.phone_country_selector, "field 'mPhoneCountrySelector'", TextView.class);
    // The phone field uses id phone_input_phone_view, not the phone_input_view used by
    // LoginRegisterFragment.
    target.mPhoneInputView = Utils.findRequiredViewAsType(source, R.id.phone_input_phone_view, "field 'mPhoneInputView'", XEditText.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'mPasswordView'", XEditText.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.password_confirm_btn, "field 'mConfirmBtn'", Button.class);
    target.mConfirmBtn2 = Utils.findRequiredViewAsType(source, R.id.password_confirm_btn2, "field 'mConfirmBtn2'", Button.class);
    target.mLoginByVerificationCodeBtn = Utils.findRequiredViewAsType(source, R.id.login_by_verification_code_btn, "field 'mLoginByVerificationCodeBtn'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_regist_back, "field 'mBack'", TextView.class);
    // mPasswordEt is a plain EditText, separate from the XEditText bound as mPasswordView. The
    // fragment watches both of them.
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password_confirm_password, "field 'mPasswordEt'", EditText.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.password_confirm_frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mImageViewHide = Utils.findRequiredViewAsType(source, R.id.password_confirm_iv_hide, "field 'mImageViewHide'", ImageView.class);
    target.mImageViewEye = Utils.findRequiredViewAsType(source, R.id.password_confirm_iv_eye, "field 'mImageViewEye'", ImageView.class);
  }

  @Override
  public void unbind() {
    PasswordByEscrowFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference keeps the fragment from holding views after unbinding.
    target.mPhoneCountrySelector = null;
    target.mPhoneInputView = null;
    target.backBtn = null;
    target.mPasswordView = null;
    target.mConfirmBtn = null;
    target.mConfirmBtn2 = null;
    target.mLoginByVerificationCodeBtn = null;
    target.mBack = null;
    target.mPasswordEt = null;
    target.mFrameLayout = null;
    target.mImageViewHide = null;
    target.mImageViewEye = null;
  }
}
