/*
 * Connects the activity's six annotated view fields to views in its layout, looked up by id and
 * type. The one-argument constructor searches the window's decor view. unbind nulls every field
 * and the stored target, and a second call throws.
 */
package com.brimetro.musicbee.ui.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class GroupPreferenceActivity_ViewBinding implements Unbinder {
  private GroupPreferenceActivity target;

  @UiThread
  public GroupPreferenceActivity_ViewBinding(GroupPreferenceActivity target) {
    // Delegates with the whole window hierarchy as the search root, so it works only once the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupPreferenceActivity_ViewBinding(GroupPreferenceActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with the quoted
    // field name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pix_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.preference_group_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_view, "field 'multiStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.retry_preference_btn, "field 'mRetryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupPreferenceActivity target = this.target;
    // The target is cleared before the fields, so this check makes a repeated unbind fail instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.multiStateView = null;
    target.mRetryBtn = null;
  }
}
