/*
 * Connects PixbeEditorActivity's view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup throws, naming the field, if its id is absent, and seven of the eight also check the
 * view's class.
 */
package com.brimetro.musicbee.ui.editor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.CirclePageIndicator;
import com.zhouwei.mzbanner.CustomViewPager;

public class PixbeEditorActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private PixbeEditorActivity target;

  @UiThread
  public PixbeEditorActivity_ViewBinding(PixbeEditorActivity target) {
    // The activity's content view must already be set, since all lookups search under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PixbeEditorActivity_ViewBinding(PixbeEditorActivity target, View source) {
    this.target = target;

    target.mViewPagerImages = Utils.findRequiredViewAsType(source, R.id.vp_edit_images, "field 'mViewPagerImages'", CustomViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.cpi_view_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mFxEffectRecycler = Utils.findRequiredViewAsType(source, R.id.fx_effect_recycler, "field 'mFxEffectRecycler'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.flEffects = Utils.findRequiredViewAsType(source, R.id.fl_effects, "field 'flEffects'", FrameLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mToolbarTitle'", TextView.class);
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'mBtnNextStep'", TextView.class);
    target.mFxFloatView = Utils.findRequiredView(source, R.id.v_edit_seekbar_container, "field 'mFxFloatView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PixbeEditorActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity.
    this.target = null;

    target.mViewPagerImages = null;
    target.mPageIndicator = null;
    target.mFxEffectRecycler = null;
    target.mToolbar = null;
    target.flEffects = null;
    target.mToolbarTitle = null;
    target.mBtnNextStep = null;
    target.mFxFloatView = null;
  }
}
