package com.brimetro.musicbee.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

/**
 * Binds the fragment's list by id. findRequiredViewAsType throws if the id is missing or the view
 * has the wrong type.
 */
public class SearchGroupsLocalFragment_ViewBinding implements Unbinder {
  private SearchGroupsLocalFragment target;

  @UiThread
  public SearchGroupsLocalFragment_ViewBinding(SearchGroupsLocalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupsLocalFragment target = this.target;
    // A second unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
