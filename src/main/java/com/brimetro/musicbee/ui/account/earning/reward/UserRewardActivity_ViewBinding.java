/*
 * Binds UserRewardActivity's toolbar title and toolbar to its fields after the base class binds
 * its own views, and unbind clears them again.
 */
package com.brimetro.musicbee.ui.account.earning.reward;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class UserRewardActivity_ViewBinding extends BaseRewardActivity_ViewBinding {
  private UserRewardActivity target;

  public UserRewardActivity_ViewBinding(UserRewardActivity target) {
    // Without a given source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UserRewardActivity_ViewBinding(UserRewardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    UserRewardActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;

    super.unbind();
  }
}
