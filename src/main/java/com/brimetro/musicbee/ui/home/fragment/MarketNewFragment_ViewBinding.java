/*
 * Connects a MarketNewFragment to its inflated layout. The constructor looks up four required
 * views by id and assigns them to the fragment's fields. It also attaches debounced click
 * listeners that forward taps on the back and play-all views to the fragment's methods. unbind
 * reverses this once, clearing the fields and detaching both listeners.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.widget.MarketScreeningView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketNewFragment_ViewBinding implements Unbinder {
  private MarketNewFragment target;

  /**
   * Kept so unbind can remove the listener from the back view.
   */
  private View ivBack1;

  private View ivPlayerAll;

  public MarketNewFragment_ViewBinding(MarketNewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.market_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.market_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_shopping_car = Utils.findRequiredViewAsType(source, R.id.iv_shopping_car, "field 'iv_shopping_car'", ImageView.class);
    target.market_select = Utils.findRequiredViewAsType(source, R.id.market_select, "field 'market_select'", MarketScreeningView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_1, "method 'clickBack'");
    ivBack1 = view;
    // The debouncing listener suppresses repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_player_all, "method 'clickPlayerAll'");
    ivPlayerAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPlayerAll(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MarketNewFragment target = this.target;
    // Because target is nulled below, a second unbind call fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.iv_shopping_car = null;
    target.market_select = null;

    // The listeners capture target, so leaving them attached would keep the fragment reachable
    // from these views.
    ivBack1.setOnClickListener(null);
    ivBack1 = null;
    ivPlayerAll.setOnClickListener(null);
    ivPlayerAll = null;
  }
}
