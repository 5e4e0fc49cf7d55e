/*
 * Binds the three views that FollowWechatActivity uses, looking each one up by id under a source
 * view. The one-argument constructor uses the window's decor view as that source. Unbind nulls the
 * fields and may run only once. A second call finds the target already cleared and throws
 * IllegalStateException.
 */
package com.brimetro.musicbee.ui.novicetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class FollowWechatActivity_ViewBinding implements Unbinder {
  private FollowWechatActivity target;

  @UiThread
  public FollowWechatActivity_ViewBinding(FollowWechatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowWechatActivity_ViewBinding(FollowWechatActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent or the view has another
    // type.
    target.mGotoWeChatBtn = Utils.findRequiredViewAsType(source, R.id.goto_wechat_btn, "field 'mGotoWeChatBtn'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowWechatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGotoWeChatBtn = null;
    target.mToolbar = null;
    target.toolbarTitle = null;
  }
}
