/*
 * Connects ProductBrightActivity's seven view fields to the views with matching ids and clears
 * them again on unbind. Construction looks each view up under a root view and assigns it straight
 * into the activity's fields, so it must run after the layout is set; unbind drops the activity
 * reference first, so a second call fails.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;

public class ProductBrightActivity_ViewBinding implements Unbinder {
  private ProductBrightActivity target;

  @UiThread
  public ProductBrightActivity_ViewBinding(ProductBrightActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductBrightActivity_ViewBinding(ProductBrightActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitleView'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.target_action_btn, "field 'mSubmitBtn'", Button.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStateView'", MultiStateView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    target.mRefreshview = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshview'", ScrollViewSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBrightActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views once the activity is done with them.
    target.mToolbar = null;
    target.mTitleView = null;
    target.mSubmitBtn = null;
    target.mStateView = null;
    target.mWebView = null;
    target.mRetryBtn = null;
    target.mRefreshview = null;
  }
}
