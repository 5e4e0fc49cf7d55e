/*
 * Binds the six view fields of SelectedWorksActivity by id, from the activity's decor view or from
 * a given root view, and clears them again on unbind.
 */
package com.brimetro.musicbee.ui.photo;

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

public class SelectedWorksActivity_ViewBinding implements Unbinder {
  private SelectedWorksActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public SelectedWorksActivity_ViewBinding(SelectedWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedWorksActivity_ViewBinding(SelectedWorksActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so a layout change fails here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.selected_works_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.selected_works_refresh, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectedWorksActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.mStateView = null;
    target.mRetryBtn = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
