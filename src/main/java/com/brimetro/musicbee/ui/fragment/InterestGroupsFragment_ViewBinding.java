/*
 * Connects the fragment's swipe-refresh layout, recycler view and two button clicks to a laid-out
 * view tree, and undoes this on unbind. The constructor looks up each view by id, sets the two
 * view fields, and sends search and create-button clicks to target.onClick through debouncing
 * listeners. unbind nulls the fields, detaches both listeners, and may run only once.
 */
package com.brimetro.musicbee.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class InterestGroupsFragment_ViewBinding implements Unbinder {
  private InterestGroupsFragment target;

  /**
   * The button view is kept so unbind can remove its click listener.
   */
  private View view2131364237;

  private View view2131362347;

  @UiThread
  public InterestGroupsFragment_ViewBinding(final InterestGroupsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup uses ButterKnife's required-view helpers, so binding fails at once if a view id
    // is missing.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.groups_post_refresh_view, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups_post_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view2131364237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_groups_btn, "method 'onClick'");
    view2131362347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestGroupsFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    view2131364237.setOnClickListener(null);
    view2131364237 = null;
    view2131362347.setOnClickListener(null);
    view2131362347 = null;
  }
}
