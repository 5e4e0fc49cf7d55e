/*
 * Connects a UserCenterLableHolder to its row: the constructor finds the required image view by id
 * and stores it in the holder. unbind drops both that view and the held target. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class UserCenterLableAdapter$UserCenterLableHolder_ViewBinding implements Unbinder {
  private UserCenterLableAdapter.UserCenterLableHolder target;

  @UiThread
  public UserCenterLableAdapter$UserCenterLableHolder_ViewBinding(
      UserCenterLableAdapter.UserCenterLableHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.adapter_user_center_lable_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserCenterLableAdapter.UserCenterLableHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
