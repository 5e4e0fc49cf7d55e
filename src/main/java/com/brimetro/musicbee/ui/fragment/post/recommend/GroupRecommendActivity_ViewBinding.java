/*
 * Looks up the activity's four annotated views by id inside a root view and assigns them to its
 * fields, then clears those fields again on unbind. The one-argument constructor uses the window's
 * decor view as the root.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class GroupRecommendActivity_ViewBinding implements Unbinder {
  private GroupRecommendActivity target;

  @UiThread
  public GroupRecommendActivity_ViewBinding(GroupRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupRecommendActivity_ViewBinding(GroupRecommendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multi_State_View, "field 'mStatusView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRecommendActivity target = this.target;
    // A second unbind is rejected because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mStatusView = null;
  }
}
