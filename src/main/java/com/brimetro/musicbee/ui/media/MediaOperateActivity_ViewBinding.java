/*
 * Binds MediaOperateActivity's tab strip and pager fields to their views by id and clears them
 * again on unbind; findRequiredViewAsType fails at bind time if a view is missing or has the wrong
 * type.
 */
package com.brimetro.musicbee.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.MediaOperateViewPager;

public class MediaOperateActivity_ViewBinding implements Unbinder {
  private MediaOperateActivity target;

  @UiThread
  public MediaOperateActivity_ViewBinding(MediaOperateActivity target) {
    // Uses the window's decor view as the root, so both ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaOperateActivity_ViewBinding(MediaOperateActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tb_bottom_album, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_media_operate, "field 'mViewPager'", MediaOperateViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaOperateActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
