/*
 * Connects the activity's view fields to views in its layout by resource id, and clears them again
 * when unbound. Each field is looked up as a required view of a fixed type. `unbind` nulls the
 * same fields and the stored target, so a second call fails.
 */
package com.brimetro.musicbee.ui.account.recommend;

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

public class UserPreferenceActivity_ViewBinding implements Unbinder {
  private UserPreferenceActivity target;

  public UserPreferenceActivity_ViewBinding(UserPreferenceActivity target) {
    // With no source view, the window's decor view is used, so ids are looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserPreferenceActivity_ViewBinding(UserPreferenceActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the field if the id is missing or
    // the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.group_mem_refresh_view, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.preference_group_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.group_mem_state_view, "field 'multiStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
  }

  @Override
  public void unbind() {
    UserPreferenceActivity target = this.target;
    // A second `unbind` fails fast because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
    target.mRetryBtn = null;
  }
}
