/*
 * Binds the three views of a MarketShaiXuanAdapter row holder from its inflated layout and
 * releases them again; the constructor fills the holder's fields, and unbind clears them and may
 * run only once per binding.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MarketShaiXuanAdapter$MarketShaiXuanHolder_ViewBinding implements Unbinder {
  private MarketShaiXuanAdapter.MarketShaiXuanHolder target;

  @UiThread
  public MarketShaiXuanAdapter$MarketShaiXuanHolder_ViewBinding(
      MarketShaiXuanAdapter.MarketShaiXuanHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the row layout must contain all three.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.adapter_market_shaixuan_iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.adapter_market_shaixuan_tv_title, "field 'tv_title'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.adapter_market_shaixuan_fl, "field 'flowLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketShaiXuanAdapter.MarketShaiXuanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.flowLayout = null;
  }
}
