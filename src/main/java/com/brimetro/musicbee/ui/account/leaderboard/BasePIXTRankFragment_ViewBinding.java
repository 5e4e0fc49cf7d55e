/*
 * Binds the four views that BasePIXTRankFragment uses from its inflated layout by id, and clears
 * them again on unbind. Each lookup throws when its id is missing or the view has another type, so
 * the layout must contain all four.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class BasePIXTRankFragment_ViewBinding implements Unbinder {
  private BasePIXTRankFragment target;

  public BasePIXTRankFragment_ViewBinding(BasePIXTRankFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.leader_board_refresh_view, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.leader_board_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.leader_board_state_view, "field 'mStateView'", MultiStateView.class);
    // The retry button is found under the no_follow_discover id.
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    BasePIXTRankFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRetryBtn = null;
  }
}
