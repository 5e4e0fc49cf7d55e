/*
 * Finds the four views the fragment marks with @BindView by id in the inflated layout, checks each
 * one's type and assigns it to the matching fragment field. unbind sets those fields back to null
 * and works only once.
 */
package com.brimetro.musicbee.webview;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebViewLazyFragment_ViewBinding implements Unbinder {
  private WebViewLazyFragment target;

  public WebViewLazyFragment_ViewBinding(WebViewLazyFragment target, View source) {
    this.target = target;

    target.mStateView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MyWebViewSmart.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WebViewLazyFragment target = this.target;
    // A second unbind throws; the fragment calls it only from onDestroyView, after checking that
    // it is neither null nor EMPTY.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mRetryBtn = null;
    target.mWebView = null;
    target.smartRefreshLayout = null;
  }
}
