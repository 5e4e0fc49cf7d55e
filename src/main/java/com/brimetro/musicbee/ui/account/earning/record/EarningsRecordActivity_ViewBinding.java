/*
 * Assigns EarningsRecordActivity's view fields from the layout by id, and clears them again. The
 * one-argument constructor uses the activity window's decor view as the root for the lookups. Each
 * lookup throws if the id is missing or the view has another type, naming the field in the
 * message. unbind may run once: it drops the activity reference and sets every bound field to
 * null.
 */
package com.brimetro.musicbee.ui.account.earning.record;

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

public class EarningsRecordActivity_ViewBinding implements Unbinder {
  private EarningsRecordActivity target;

  public EarningsRecordActivity_ViewBinding(EarningsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarningsRecordActivity_ViewBinding(EarningsRecordActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.earnings_detail_title_view, "field 'mTitleView'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFilterResultView = Utils.findRequiredViewAsType(source, R.id.filter_result_view, "field 'mFilterResultView'", TextView.class);
    target.mTotalMoneyView = Utils.findRequiredViewAsType(source, R.id.total_money_view, "field 'mTotalMoneyView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.earning_record_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.earning_record_status_view, "field 'mStateView'", MultiStateView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.record_refresh_view, "field 'mRefreshView'", PixSwipeRefreshLayout.class);
    // The retry button is looked up under the id no_follow_discover.
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    EarningsRecordActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mToolbar = null;
    target.mFilterResultView = null;
    target.mTotalMoneyView = null;
    target.mRecyclerView = null;
    target.mStateView = null;
    target.mRefreshView = null;
    target.mRetryBtn = null;
  }
}
