/*
 * Connects MarketAreaSActivity's two image fields and its clickPlayerAll handler to views in the
 * layout, and undoes those links in unbind. The one-argument constructor uses the window's decor
 * view as the source. The other constructor lets the base binding run first, then looks up each
 * required view by id, naming the field or method if it is missing.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseListActivity_ViewBinding;

public class MarketAreaSActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MarketAreaSActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view7f0a04e4;

  @UiThread
  public MarketAreaSActivity_ViewBinding(MarketAreaSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketAreaSActivity_ViewBinding(final MarketAreaSActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv_shopping_car = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'iv_shopping_car'", ImageView.class);
    target.iv_shopping_share = Utils.findRequiredViewAsType(source, R.id.iv_shopping_share, "field 'iv_shopping_share'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_player_all, "method 'clickPlayerAll'");
    view7f0a04e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayerAll(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketAreaSActivity target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_shopping_car = null;
    target.iv_shopping_share = null;

    view7f0a04e4.setOnClickListener(null);
    view7f0a04e4 = null;

    super.unbind();
  }
}
