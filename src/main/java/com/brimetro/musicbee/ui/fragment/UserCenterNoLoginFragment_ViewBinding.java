/*
 * Connects the fragment's three view fields to the views with matching ids in the inflated layout.
 * On unbind it nulls them again, so the fragment stops holding the destroyed views.
 */
package com.brimetro.musicbee.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.UserCenterView;

public class UserCenterNoLoginFragment_ViewBinding implements Unbinder {
  private UserCenterNoLoginFragment target;

  public UserCenterNoLoginFragment_ViewBinding(UserCenterNoLoginFragment target, View source) {
    this.target = target;

    // The required lookups throw if the id is absent or the view has the wrong type, and the field
    // name goes into the message.
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.user_center_header_button, "field 'mButtonLogin'", Button.class);
    target.userCenterView = Utils.findRequiredViewAsType(source, R.id.userCenterView, "field 'userCenterView'", UserCenterView.class);
    target.iv_setting = Utils.findRequiredView(source,R.id.iv_setting,"field 'iv_setting'");
  }

  @Override
  public void unbind() {
    UserCenterNoLoginFragment target = this.target;
    // The first unbind nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonLogin = null;
    target.userCenterView = null;
    target.iv_setting = null;
  }
}
