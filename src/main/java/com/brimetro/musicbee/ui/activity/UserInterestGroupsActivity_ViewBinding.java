/*
 * Binds UserInterestGroupsActivity to its layout. The constructor looks up the toolbar, list,
 * refresh and search views by id, casts them to the field types and stores them on the activity.
 * It also routes clicks on not_choice_group to the activity's onClick. unbind clears those fields
 * and detaches that listener, and may run only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class UserInterestGroupsActivity_ViewBinding implements Unbinder {
  private UserInterestGroupsActivity target;

  /**
   * The only clickable bound view, kept so unbind can remove its listener.
   */
  private View view7f0a07b7;

  @UiThread
  public UserInterestGroupsActivity_ViewBinding(UserInterestGroupsActivity target) {
    // Uses the window's decor view as the lookup root, so call it only after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInterestGroupsActivity_ViewBinding(final UserInterestGroupsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A missing id, or a view that is not a TextView, throws IllegalStateException here. The
    // debouncing listener below drops clicks that come too close together.
    view = Utils.findRequiredView(source, R.id.not_choice_group, "field 'tvChoiceGroup' and method 'onClick'");
    target.tvChoiceGroup = Utils.castView(view, R.id.not_choice_group, "field 'tvChoiceGroup'", TextView.class);
    view7f0a07b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    // searchView is kept as a plain View, so no type check applies to it.
    target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInterestGroupsActivity target = this.target;
    // Clearing target first makes any repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.backButton = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvChoiceGroup = null;
    target.searchInput = null;
    target.searchView = null;

    // Removing the listener stops clicks from reaching the activity after unbind.
    view7f0a07b7.setOnClickListener(null);
    view7f0a07b7 = null;
  }
}
