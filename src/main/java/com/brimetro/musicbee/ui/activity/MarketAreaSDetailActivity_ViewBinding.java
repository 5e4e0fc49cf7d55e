/*
 * Binds three views from a MarketAreaSDetailActivity layout into the activity's fields, and clears
 * them again. A constructor finds each view by id in a source view and fails if the view is
 * missing or has the wrong type. unbind then nulls the fields.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.SaleBuyInfoView2;

public class MarketAreaSDetailActivity_ViewBinding implements Unbinder {
  private MarketAreaSDetailActivity target;

  public MarketAreaSDetailActivity_ViewBinding(MarketAreaSDetailActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketAreaSDetailActivity_ViewBinding(MarketAreaSDetailActivity target, View source) {
    this.target = target;

    target.iv_shopping_car = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'iv_shopping_car'", ImageView.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.adapter_market_iv_1, "field 'iv_1'", ImageView.class);
    target.sale_buy_info = Utils.findRequiredViewAsType(source, R.id.sale_buy_info, "field 'sale_buy_info'", SaleBuyInfoView2.class);
  }

  @Override
  public void unbind() {
    MarketAreaSDetailActivity target = this.target;
    // Only one unbind is allowed; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_shopping_car = null;
    target.iv_1 = null;
    target.sale_buy_info = null;
  }
}
