/*
 * Binds PowerConsumpeActivity's six view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be set. Each lookup throws an exception naming the field if the id is missing or
 * the view has another type.
 */
package com.brimetro.musicbee.ui.account.power;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class PowerConsumpeActivity_ViewBinding implements Unbinder {
  private PowerConsumpeActivity target;

  @UiThread
  public PowerConsumpeActivity_ViewBinding(PowerConsumpeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerConsumpeActivity_ViewBinding(PowerConsumpeActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.power_consume_refresh, "field 'mRefreshView'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.power_consume_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.power_consume_status_view, "field 'mStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerConsumpeActivity target = this.target;
    // Unbinding works only once. The target reference is cleared first, so a second call throws
    // instead of running again. Afterwards the activity's view fields are null and must not be
    // used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.mToolbar = null;
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRetryBtn = null;
  }
}
