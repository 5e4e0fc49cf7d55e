/*
 * Butter Knife view binding for InviteRecordActivity. It looks up six views under the given root
 * and assigns them to the activity's fields. Each lookup is required, so a missing id or a wrong
 * view type throws instead of leaving a field null. unbind clears its own target reference and
 * sets all six fields back to null; calling it twice throws.
 */
package com.brimetro.musicbee.ui.account.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  @UiThread
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    // With no root given, lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteRecordActivity_ViewBinding(InviteRecordActivity target, View source) {
    this.target = target;

    // These fields must be assigned before initData runs, since initData uses them right away.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.invite_refresh_view, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.invite_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.invite_state_view, "field 'mStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecordActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views once binding ends.
    target.toolbarTitle = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRetryBtn = null;
  }
}
