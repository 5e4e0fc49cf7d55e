/*
 * Fills RegisterVerificationCodeFragment's view fields from the root view passed in and sets them
 * all back to null on unbind. The constructor needs that root view from its caller, because it has
 * no window of its own to search. Each lookup is required, so the fragment's layout must contain
 * every id below with a matching view type. The binder keeps its target only until unbind, and a
 * second unbind throws.
 */
package com.brimetro.musicbee.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;
import com.tuo.customview.VerificationCodeView;

public class RegisterVerificationCodeFragment_ViewBinding implements Unbinder {
  private RegisterVerificationCodeFragment target;

  @UiThread
  public RegisterVerificationCodeFragment_ViewBinding(RegisterVerificationCodeFragment target,
      View source) {
    // Every field is set by findRequiredViewAsType, which throws an exception naming the field
    // when its id is absent or the view has another type. Two fields hold XEditText views,
    // mVerificationCode holds a VerificationCodeView, mFrameLayout holds a LinearLayout, and the
    // rest are TextView or ImageView.
    this.target = target;

    target.mDesView = Utils.findRequiredViewAsType(source, R.id.verification_code_des, "field 'mDesView'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verification_code_input, "field 'mVerificationCodeView'", XEditText.class);
    target.tv_getyzm = Utils.findRequiredViewAsType(source, R.id.verification_tv_getyzm, "field 'tv_getyzm'", TextView.class);
    target.mVerificationBtnView = Utils.findRequiredViewAsType(source, R.id.verification_btn, "field 'mVerificationBtnView'", TextView.class);
    target.mVerificationBtnView2 = Utils.findRequiredViewAsType(source, R.id.verification_btn2, "field 'mVerificationBtnView2'", TextView.class);
    target.mVerificationToget = Utils.findRequiredViewAsType(source, R.id.verification_code_toget, "field 'mVerificationToget'", TextView.class);
    target.mPhoneCountrySelector = Utils.findRequiredViewAsType(source, R.id.phone_country_selector, "field 'mPhoneCountrySelector'", TextView.class);
    target.mPhoneInputView = Utils.findRequiredViewAsType(source, R.id.phone_input_phone_view, "field 'mPhoneInputView'", XEditText.class);
    target.mLoginByPassword = Utils.findRequiredViewAsType(source, R.id.login_by_password, "field 'mLoginByPassword'", TextView.class);
    target.mRegistBack = Utils.findRequiredViewAsType(source, R.id.tv_regist_back, "field 'mRegistBack'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.verification_frame_layout, "field 'mFrameLayout'", LinearLayout.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_verification_code, "field 'mVerificationCode'", VerificationCodeView.class);
    target.mTextViewInputSmsTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_sms_title, "field 'mTextViewInputSmsTitle'", TextView.class);
    target.mTextViewInputSms = Utils.findRequiredViewAsType(source, R.id.tv_input_sms, "field 'mTextViewInputSms'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterVerificationCodeFragment target = this.target;
    // The target is cleared before its fields, so a repeated call fails at this check and does not
    // touch the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null in the same order it was bound, so the fragment keeps
    // no views after unbind.
    target.mDesView = null;
    target.backBtn = null;
    target.mVerificationCodeView = null;
    target.tv_getyzm = null;
    target.mVerificationBtnView = null;
    target.mVerificationBtnView2 = null;
    target.mVerificationToget = null;
    target.mPhoneCountrySelector = null;
    target.mPhoneInputView = null;
    target.mLoginByPassword = null;
    target.mRegistBack = null;
    target.mFrameLayout = null;
    target.mVerificationCode = null;
    target.mTextViewInputSmsTitle = null;
    target.mTextViewInputSms = null;
  }
}
