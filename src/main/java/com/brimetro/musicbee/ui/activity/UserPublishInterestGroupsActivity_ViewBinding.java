/*
 * Binds UserPublishInterestGroupsActivity to its layout. Besides the toolbar, search field and
 * first refresh list, it binds a FrameLayout container and a second refreshable list, the "more"
 * pair. The activity therefore holds two PixSwipeRefreshLayout and RecyclerView pairs. Clicks on
 * not_choice_group reach the activity's onClick through a debouncing listener. unbind nulls all
 * ten fields and detaches that listener.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class UserPublishInterestGroupsActivity_ViewBinding implements Unbinder {
  private UserPublishInterestGroupsActivity target;

  /**
   * Holds the not_choice_group view so unbind can clear its listener. It is the only view here
   * with a click handler.
   */
  private View view7f0a07b7;

  @UiThread
  public UserPublishInterestGroupsActivity_ViewBinding(UserPublishInterestGroupsActivity target) {
    // The decor view is the lookup root, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPublishInterestGroupsActivity_ViewBinding(
      final UserPublishInterestGroupsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // These ids are the ones this screen adds over the plain groups screen. A layout lacking any
    // of them makes binding throw IllegalStateException.
    target.frameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'frameLayoutContainer'", FrameLayout.class);
    target.mSwipeRefreshLayoutMore = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutmore, "field 'mSwipeRefreshLayoutMore'", PixSwipeRefreshLayout.class);
    target.recyclerViewMore = Utils.findRequiredViewAsType(source, R.id.recyclerviewmore, "field 'recyclerViewMore'", RecyclerView.class);
    // Looked up once and used both for the tvChoiceGroup field and as the click target.
    view = Utils.findRequiredView(source, R.id.not_choice_group, "field 'tvChoiceGroup' and method 'onClick'");
    target.tvChoiceGroup = Utils.castView(view, R.id.not_choice_group, "field 'tvChoiceGroup'", TextView.class);
    view7f0a07b7 = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    // searchView is bound as a plain View without a type check.
    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPublishInterestGroupsActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.backButton = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.frameLayoutContainer = null;
    target.mSwipeRefreshLayoutMore = null;
    target.recyclerViewMore = null;
    target.tvChoiceGroup = null;
    target.searchInput = null;
    target.searchView = null;

    // Detaching the listener removes the anonymous listener's path back to the activity.
    view7f0a07b7.setOnClickListener(null);
    view7f0a07b7 = null;
  }
}
