/*
 * Connects the four view fields of BaseRewardActivity to views in the layout by id. Each lookup is
 * required, so a missing id or wrong type fails while binding. unbind sets those fields to null
 * again and throws if it is called a second time. The one-argument constructor binds against the
 * activity window's decor view.
 */
package com.brimetro.musicbee.ui.account.earning.reward;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class BaseRewardActivity_ViewBinding implements Unbinder {
  private BaseRewardActivity target;

  public BaseRewardActivity_ViewBinding(BaseRewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseRewardActivity_ViewBinding(BaseRewardActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.earnings_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.earnings_list_state_view, "field 'multiStateView'", MultiStateView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.earnings_list_refresh_view, "field 'mRefreshView'", PixSwipeRefreshLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    BaseRewardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.multiStateView = null;
    target.mRefreshView = null;
    target.mRetryBtn = null;
  }
}
