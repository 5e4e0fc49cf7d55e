/*
 * Butter Knife view binding for InviteIntroductionActivity. It finds the back button under the
 * given root and assigns it to mBackBtn, and unbind sets the field back to null.
 */
package com.brimetro.musicbee.ui.account.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class InviteIntroductionActivity_ViewBinding implements Unbinder {
  private InviteIntroductionActivity target;

  @UiThread
  public InviteIntroductionActivity_ViewBinding(InviteIntroductionActivity target) {
    // With no root given, lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteIntroductionActivity_ViewBinding(InviteIntroductionActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not an ImageView, instead of
    // leaving the field null.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteIntroductionActivity target = this.target;
    // Unbinding a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
  }
}
