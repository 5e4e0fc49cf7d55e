/*
 * Binds the fragment's view fields: the constructor looks up six views by id in the source view,
 * checks each one's type and assigns it to the matching field, and unbind clears those fields and
 * the target.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class HomeDiscoverFragment_ViewBinding implements Unbinder {
  private HomeDiscoverFragment target;

  @UiThread
  public HomeDiscoverFragment_ViewBinding(HomeDiscoverFragment target, View source) {
    this.target = target;

    // Each lookup is required; a missing view or a wrong type throws and names the field in the
    // message.
    target.searchEnter = Utils.findRequiredViewAsType(source, R.id.discover_search_enter, "field 'searchEnter'", LinearLayout.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'rootview'", CoordinatorLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.discover_view_pager, "field 'mViewPager'", ViewPager.class);
    target.powerContainer = Utils.findRequiredViewAsType(source, R.id.user_power_container, "field 'powerContainer'", FrameLayout.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.discover_tab_stl, "field 'mStl'", DiscoverTabLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDiscoverFragment target = this.target;
    // A second unbind throws because the target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEnter = null;
    target.rootview = null;
    target.mViewPager = null;
    target.powerContainer = null;
    target.mStl = null;
    target.mAppBar = null;
  }
}
