/*
 * Looks up the activity's pager, tab layout and back icon by id and assigns them to its fields,
 * then clears those fields again on unbind.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class UserRecommendActivity_ViewBinding implements Unbinder {
  private UserRecommendActivity target;

  public UserRecommendActivity_ViewBinding(UserRecommendActivity target) {
    // Without a given view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserRecommendActivity_ViewBinding(UserRecommendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has another type; the quoted field
    // name is used in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_recommend_user, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_recommend_user, "field 'mTabLayout'", TabLayout.class);
    target.back_icon= Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserRecommendActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.back_icon =null;
  }
}
