/*
 * Connects NFTCDFragment's view fields to the views in its inflated layout and releases them
 * again. The constructor looks up each field's view by id as a required view of the expected type,
 * and unbind nulls the same fields.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NFTCDFragment_ViewBinding implements Unbinder {
  private NFTCDFragment target;

  @UiThread
  public NFTCDFragment_ViewBinding(NFTCDFragment target, View source) {
    this.target = target;

    target.rv_cp = Utils.findRequiredViewAsType(source, R.id.rv_cp, "field 'rv_cp'", RecyclerView.class);
    // Field and id names differ here: tv_bangdan is bound to R.id.tv_hot and tv_cd to
    // R.id.tv_buy_cp.
    target.tv_bangdan = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_bangdan'", TextView.class);
    target.tv_cd = Utils.findRequiredViewAsType(source, R.id.tv_buy_cp, "field 'tv_cd'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFTCDFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After unbind the fragment's banner is null, which setBanner checks for.
    this.target = null;

    target.rv_cp = null;
    target.tv_bangdan = null;
    target.tv_cd = null;
    target.smartRefreshLayout = null;
    target.banner = null;
  }
}
