/*
 * Binds the four views of the verification screen by ID into the activity's fields, and clears
 * those fields on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws when an ID is missing or the view has another type.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class UserAuthenticationActivity_ViewBinding implements Unbinder {
  private UserAuthenticationActivity target;

  public UserAuthenticationActivity_ViewBinding(UserAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAuthenticationActivity_ViewBinding(UserAuthenticationActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'iv_back'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAuthenticationActivity target = this.target;
    // A second unbind throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbinding.
    target.iv_back = null;
    target.et_name = null;
    target.et_number = null;
    target.tv_submit = null;
  }
}
