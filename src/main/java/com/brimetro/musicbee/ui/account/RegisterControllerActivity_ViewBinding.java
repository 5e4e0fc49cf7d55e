/*
 * Looks up RegisterControllerActivity's back button by id and stores it in the activity's field,
 * then clears that field on unbind. The one-argument constructor searches the window decor view,
 * and unbind may run just once.
 */
package com.brimetro.musicbee.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class RegisterControllerActivity_ViewBinding implements Unbinder {
  private RegisterControllerActivity target;

  @UiThread
  public RegisterControllerActivity_ViewBinding(RegisterControllerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterControllerActivity_ViewBinding(RegisterControllerActivity target, View source) {
    this.target = target;

    // A missing back_btn view or a view of the wrong type fails with an exception that names the
    // mBackBtn field.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterControllerActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
  }
}
