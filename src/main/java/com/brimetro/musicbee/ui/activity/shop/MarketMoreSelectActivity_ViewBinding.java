/*
 * Binds views from the MarketMoreSelectActivity layout to the activity's fields and routes four
 * tap targets to its handler methods. The constructor looks each id up in the source view, stores
 * it on the target and keeps its own reference to each tapped view. unbind later removes those
 * listeners and nulls everything. The base binding is set up first and torn down last, and unbind
 * may run only once because a second call throws.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseListActivity_ViewBinding;

public class MarketMoreSelectActivity_ViewBinding extends BaseListActivity_ViewBinding {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private MarketMoreSelectActivity target;

  /**
   * Held apart from the target's fields so the listener can still be removed after those fields
   * are nulled; the two layout rows below have no target field at all.
   */
  private View viewTvSelectAll;

  private View viewTvSuccess;

  private View viewLlAddSonglist;

  private View viewLlAddCar;

  public MarketMoreSelectActivity_ViewBinding(MarketMoreSelectActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public MarketMoreSelectActivity_ViewBinding(final MarketMoreSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a missing view
    // stops binding at once.
    target.rl_bg = Utils.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'selectAll'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    viewTvSelectAll = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread post, so a quick double tap calls selectAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tv_success' and method 'successClick'");
    target.tv_success = view;
    viewTvSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.successClick(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", ViewGroup.class);
    // Bound only for its click, so the target gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_add_songlist, "method 'addSonglist'");
    viewLlAddSonglist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSonglist(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_car, "method 'addCar'");
    viewLlAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketMoreSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind hits the check above.
    this.target = null;

    target.rl_bg = null;
    target.tv_select_all = null;
    target.tv_success = null;
    target.container = null;
    target.container2 = null;

    // Removing each listener drops the anonymous class, and with it the captured target.
    viewTvSelectAll.setOnClickListener(null);
    viewTvSelectAll = null;
    viewTvSuccess.setOnClickListener(null);
    viewTvSuccess = null;
    viewLlAddSonglist.setOnClickListener(null);
    viewLlAddSonglist = null;
    viewLlAddCar.setOnClickListener(null);
    viewLlAddCar = null;

    super.unbind();
  }
}
