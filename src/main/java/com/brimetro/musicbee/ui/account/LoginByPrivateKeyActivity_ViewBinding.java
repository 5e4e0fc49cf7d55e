/*
 * Binds the back button in LoginByPrivateKeyActivity's layout to its mBackBtn field, and clears
 * the field on unbind. The one-argument constructor searches the window's decor view.
 */
package com.brimetro.musicbee.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class LoginByPrivateKeyActivity_ViewBinding implements Unbinder {
  private LoginByPrivateKeyActivity target;

  @UiThread
  public LoginByPrivateKeyActivity_ViewBinding(LoginByPrivateKeyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPrivateKeyActivity_ViewBinding(LoginByPrivateKeyActivity target, View source) {
    this.target = target;

    // Throws if no view with id back_btn exists or it is not an ImageView; the message names the
    // field.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPrivateKeyActivity target = this.target;
    // The first unbind nulls target, so any later call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
  }
}
