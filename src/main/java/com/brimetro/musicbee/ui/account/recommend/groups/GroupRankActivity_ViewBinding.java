/*
 * Binds GroupRankActivity's tab layout and pager fields, sends clicks on the back and search
 * buttons to its onClick, and undoes all of this in unbind. The one-argument constructor searches
 * the window's decor view. The two button views are kept in fields so unbind can remove their
 * listeners.
 */
package com.brimetro.musicbee.ui.account.recommend.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class GroupRankActivity_ViewBinding implements Unbinder {
  private GroupRankActivity target;

  private View view7f0900bd;

  private View view7f090644;

  @UiThread
  public GroupRankActivity_ViewBinding(GroupRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupRankActivity_ViewBinding(final GroupRankActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.groups_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.recommend_groups_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view7f0900bd = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one until the
    // main thread re-enables it, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view7f090644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRankActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped, so the buttons can no longer call
    // into the released activity.
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f090644.setOnClickListener(null);
    view7f090644 = null;
  }
}
