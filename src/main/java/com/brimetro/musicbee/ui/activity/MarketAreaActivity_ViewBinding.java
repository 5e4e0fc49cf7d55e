/*
 * Extends the base list binding: the superclass binds its views first, then this class binds four
 * MarketAreaActivity image and title views plus the play-all click. unbind() works in reverse,
 * clearing its own fields and listener before calling super.unbind(), and it throws if called
 * twice.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseListActivity_ViewBinding;

public class MarketAreaActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Kept separate from the superclass's reference so this class can detect its own second
   * unbind().
   */
  private MarketAreaActivity target;

  private View view2131363044;

  @UiThread
  public MarketAreaActivity_ViewBinding(MarketAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketAreaActivity_ViewBinding(MarketAreaActivity target, View source) {
    // Must run first, so the inherited bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.iv_shopping_car = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'iv_shopping_car'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_shopping_share = Utils.findRequiredViewAsType(source, R.id.iv_shopping_share, "field 'iv_shopping_share'", ImageView.class);
    target.tv_title_all = Utils.findRequiredViewAsType(source, R.id.tv_title_all, "field 'tv_title_all'", TextView.class);
    // iv_player_all is looked up only to attach its click handler; no field stores it.
    view = Utils.findRequiredView(source, R.id.iv_player_all, "method 'clickPlayerAll'");
    view2131363044 = view;
    // Taps arriving before the previous one has been handled are dropped; the rest reach
    // clickPlayerAll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayerAll(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_shopping_car = null;
    target.iv_bg = null;
    target.iv_shopping_share = null;
    target.tv_title_all = null;

    view2131363044.setOnClickListener(null);
    view2131363044 = null;

    // Runs last, after this class's fields and listener are cleared, so the base bindings are
    // released after the subclass's.
    super.unbind();
  }
}
