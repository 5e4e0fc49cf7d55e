/*
 * Looks up the fragment's refresh layout, state view and recycler view by id in the inflated
 * layout and assigns them to its fields; unbind clears those fields again.
 */
package com.brimetro.musicbee.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;

public class ISectionSongsFragment_ViewBinding implements Unbinder {
  private ISectionSongsFragment target;

  @UiThread
  public ISectionSongsFragment_ViewBinding(ISectionSongsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.mRefreshView =
        Utils.findRequiredViewAsType(
            source, R.id.refresh_view, "field 'mRefreshView'", ScrollViewSwipeRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", MultiStateView.class);
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ISectionSongsFragment target = this.target;
    // A second unbind throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mStateView = null;
    target.mRecyclerView = null;
  }
}
