/*
 * On construction, looks up the fragment's recycler view, state view and reload button by id and
 * stores them in the fragment's fields. unbind clears those fields and the stored target.
 */
package com.brimetro.musicbee.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class SearchCompositeFragment_ViewBinding implements Unbinder {
  private SearchCompositeFragment target;

  @UiThread
  public SearchCompositeFragment_ViewBinding(SearchCompositeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // missing or the view is of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_composite, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchStateView = Utils.findRequiredViewAsType(source, R.id.search_state_view, "field 'mSearchStateView'", MultiStateView.class);
    target.mBtnReLoad = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mBtnReLoad'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCompositeFragment target = this.target;
    // A second unbind call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchStateView = null;
    target.mBtnReLoad = null;
  }
}
