/*
 * Binds the search screen's views to fields on a BazaarSearchActivity and routes clicks on two
 * views to its onViewClicked handler. The constructor looks up each view by id under a source view
 * and stores it in the activity's fields. The two clickable views are also kept here so that
 * unbind can remove their listeners. unbind may run only once, and it leaves every bound field
 * null.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;

public class BazaarSearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second call is
   * detected.
   */
  private BazaarSearchActivity target;

  /**
   * Kept only so that unbind can detach the listener set on the ll_delete view.
   */
  private View llDeleteClickView;

  private View ivInputCloseView;

  @UiThread
  public BazaarSearchActivity_ViewBinding(BazaarSearchActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BazaarSearchActivity_ViewBinding(final BazaarSearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or has the wrong type, and the description
    // string names the field in that error.
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    View view;
    // This view is both stored as llDelete and given a click listener, so it is fetched once
    // untyped and then cast.
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteClickView = view;
    // The debouncing listener filters rapid repeat clicks before it passes the clicked view to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv_jiage = Utils.findRequiredViewAsType(source, R.id.market_tv_jiage, "field 'tv_jiage'", TextView.class);
    target.iv_jiage = Utils.findRequiredViewAsType(source, R.id.market_iv_jiage, "field 'iv_jiage'", ImageView.class);
    target.ll_jiage = Utils.findRequiredViewAsType(source, R.id.market_ll_jiage, "field 'll_jiage'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.market_tv_time, "field 'tv_time'", TextView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.market_iv_time, "field 'iv_time'", ImageView.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.market_ll_time, "field 'll_time'", LinearLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.market_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.market_status_view, "field 'mStateView'", MultiStateView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.market_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // iv_input_close gets no field. It only forwards its clicks to the same onViewClicked, which
    // receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.iv_input_close, "method 'onViewClicked'");
    ivInputCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BazaarSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the exception above.
    this.target = null;

    target.etSearchInput = null;
    target.llDelete = null;
    target.flowlayout = null;
    target.rlHistory = null;
    target.tv = null;
    target.tv_jiage = null;
    target.iv_jiage = null;
    target.ll_jiage = null;
    target.tv_time = null;
    target.iv_time = null;
    target.ll_time = null;
    target.rl = null;
    target.recyclerView = null;
    target.mStateView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops these views from reaching the activity through their click
    // callbacks.
    llDeleteClickView.setOnClickListener(null);
    llDeleteClickView = null;
    ivInputCloseView.setOnClickListener(null);
    ivInputCloseView = null;
  }
}
