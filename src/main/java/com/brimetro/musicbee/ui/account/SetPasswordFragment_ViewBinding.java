/*
 * Assigns the SetPasswordFragment's eight view fields from a root view, Butter Knife style. The
 * constructor looks up each view by id and casts it to the field's type, and unbind later nulls
 * every field. Each instance binds one fragment once, and unbind can succeed only once.
 */
package com.brimetro.musicbee.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which marks the bindings as
   * cleared.
   */
  private SetPasswordFragment target;

  @UiThread
  public SetPasswordFragment_ViewBinding(SetPasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is absent from the
    // layout or the view has the wrong type.
    target.mSetPasswordView = Utils.findRequiredViewAsType(source, R.id.password_input_password, "field 'mSetPasswordView'", EditText.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.mConfirmPasswordView = Utils.findRequiredViewAsType(source, R.id.password_confirm_password, "field 'mConfirmPasswordView'", EditText.class);
    target.mPasswordNextBtn = Utils.findRequiredViewAsType(source, R.id.password_next_btn, "field 'mPasswordNextBtn'", Button.class);
    target.mPasswordNextBtn2 = Utils.findRequiredViewAsType(source, R.id.password_next_btn2, "field 'mPasswordNextBtn2'", Button.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_regist_back, "field 'mBack'", TextView.class);
    target.iv_eye1 = Utils.findRequiredViewAsType(source, R.id.password_confirm_iv_eye, "field 'iv_eye1'", CheckBox.class);
    target.iv_eye2 = Utils.findRequiredViewAsType(source, R.id.password_confirm_iv_eye2, "field 'iv_eye2'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references keeps it from holding a destroyed view tree.
    target.mSetPasswordView = null;
    target.backBtn = null;
    target.mConfirmPasswordView = null;
    target.mPasswordNextBtn = null;
    target.mPasswordNextBtn2 = null;
    target.mBack = null;
    target.iv_eye1 = null;
    target.iv_eye2 = null;
  }
}
