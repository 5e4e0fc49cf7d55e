/*
 * Binds the pager and tab strip of a SectionSongsFragment by view id. findRequiredViewAsType
 * throws if a view is absent or of another type. unbind nulls both fields and the stored target.
 */
package com.brimetro.musicbee.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.fragment.square.DiscoverTabLayout;

public class SectionSongsFragment_ViewBinding implements Unbinder {
  private SectionSongsFragment target;

  @UiThread
  public SectionSongsFragment_ViewBinding(SectionSongsFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_songlist, "field 'mViewPager'", ViewPager.class);
    target.mStl = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mStl'", DiscoverTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionSongsFragment target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mStl = null;
  }
}
