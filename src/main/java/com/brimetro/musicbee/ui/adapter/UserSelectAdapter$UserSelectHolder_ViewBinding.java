/*
 * Connects a UserSelectHolder to its row: the constructor finds the name text, selection icon,
 * avatar view and background layout by id. Each view is required and of the stated type, and is
 * stored in a holder field. unbind sets those four fields and the held target to null. A second
 * call throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AvatarImageTagView;

public class UserSelectAdapter$UserSelectHolder_ViewBinding implements Unbinder {
  private UserSelectAdapter.UserSelectHolder target;

  @UiThread
  public UserSelectAdapter$UserSelectHolder_ViewBinding(UserSelectAdapter.UserSelectHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", AvatarImageTagView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserSelectAdapter.UserSelectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.iv_select = null;
    target.avatar = null;
    target.ll_bg = null;
  }
}
