/*
 * Connects a fragment's view fields to an inflated layout. The constructor finds five required
 * views by id under the given root and stores them on the fragment, and unbind later nulls those
 * fields so the fragment stops holding them.
 */
package com.brimetro.musicbee.ui.nft.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NFTCDBuyFragment_ViewBinding implements Unbinder {
  private NFTCDBuyFragment target;

  @UiThread
  public NFTCDBuyFragment_ViewBinding(NFTCDBuyFragment target, View source) {
    this.target = target;

    // Required lookups make a missing id, or a view of the wrong type, fail here instead of
    // leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.state_view = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'state_view'", MultiStateView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFTCDBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call reach the check above and throw.
    this.target = null;

    target.tv_title = null;
    target.tv_address = null;
    target.state_view = null;
    target.rv_list = null;
    target.smartRefreshLayout = null;
  }
}
