/*
 * Binds ActivityPageActivity's view fields by finding each id in a source view and casting it to
 * the field's type; the one-argument constructor uses the activity window's decor view as that
 * source. Every lookup is required, so a layout missing one of these ids makes construction fail,
 * with the field name in the message. unbind nulls every bound field and clears target, so it can
 * run only once; a second call throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;

public class ActivityPageActivity_ViewBinding implements Unbinder {
  private ActivityPageActivity target;

  public ActivityPageActivity_ViewBinding(ActivityPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPageActivity_ViewBinding(ActivityPageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.target_action_btn, "field 'mSubmitBtn'", Button.class);
    target.mRefreshview = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshview'", ScrollViewSwipeRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStateView'", MultiStateView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    target.wenzhang_share = Utils.findRequiredViewAsType(source, R.id.wenzhang_share, "field 'wenzhang_share'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mSubmitBtn = null;
    target.mRefreshview = null;
    target.mStateView = null;
    target.mWebView = null;
    target.mRetryBtn = null;
    target.wenzhang_share = null;
    target.avatar = null;
  }
}
