/*
 * Fills the activity's view fields from the layout and routes debounced taps on the upload button
 * to OnClick; unbind clears those fields and removes the listener.
 */
package com.brimetro.musicbee.ui.tags;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class TagGalleryActivity_ViewBinding implements Unbinder {
  private TagGalleryActivity target;

  private View tagUploadBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content has to be set
   * before this runs.
   */
  public TagGalleryActivity_ViewBinding(TagGalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is absent or, for typed lookups, is a different view
   * class; the quoted text names the field or method in that error.
   */
  public TagGalleryActivity_ViewBinding(final TagGalleryActivity target, View source) {
    this.target = target;

    View view;
    target.mBackBtn = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mTagNameView = Utils.findRequiredViewAsType(source, R.id.tag_gallery_name, "field 'mTagNameView'", TextView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.back_share, "field 'mBtnShare'", ImageView.class);
    target.mWorkView = Utils.findRequiredViewAsType(source, R.id.tag_gallery_work, "field 'mWorkView'", TextView.class);
    target.mDescView = Utils.findRequiredViewAsType(source, R.id.tag_gallery_desc, "field 'mDescView'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tag_gallery_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tag_gallery_tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tag_upload_btn, "method 'OnClick'");
    tagUploadBtnView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Works only once; a second call throws because target is already null. The button reference is
   * kept so that its listener can be removed here.
   */
  @Override
  public void unbind() {
    TagGalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mTagNameView = null;
    target.mBtnShare = null;
    target.mWorkView = null;
    target.mDescView = null;
    target.appBarLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    tagUploadBtnView.setOnClickListener(null);
    tagUploadBtnView = null;
  }
}
