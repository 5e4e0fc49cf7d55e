/*
 * Links BaseGroupsFragment's four view fields to views found by id under the given root, and
 * clears them again. Each lookup uses findRequiredViewAsType, which fails at bind time when a view
 * is missing or has the wrong type, instead of later.
 */
package com.brimetro.musicbee.ui.account.recommend.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class BaseGroupsFragment_ViewBinding implements Unbinder {
  private BaseGroupsFragment target;

  @UiThread
  public BaseGroupsFragment_ViewBinding(BaseGroupsFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.recommend_refresh_view, "field 'mRefreshView'", PixSwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.recommend_group_status_view, "field 'multiStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.retry_btn, "field 'mRetryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseGroupsFragment target = this.target;
    // The target is nulled on the first unbind, so this check makes any second unbind fail with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's view references are released; the fragment object itself is untouched.
    target.mRefreshView = null;
    target.multiStateView = null;
    target.mRecyclerView = null;
    target.mRetryBtn = null;
  }
}
