/*
 * Binds the views of INewDiscoverFragment from its inflated layout by resource ID and releases
 * them again. The constructor assigns each required view field, and unbind nulls the same fields
 * and its own target, so it can run only once.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;

public class INewDiscoverFragment_ViewBinding implements Unbinder {
  private INewDiscoverFragment target;

  @UiThread
  public INewDiscoverFragment_ViewBinding(INewDiscoverFragment target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ScrollViewSwipeRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'mStateView'", MultiStateView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.sv_scrollview, "field 'mScrollview'", NestedScrollView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'mLinearLayout'", LinearLayout.class);
    // Two separate pagers are bound, one from vp_advdele and one from vp_adv.
    target.mViewPagerfixfocus = Utils.findRequiredViewAsType(source, R.id.vp_advdele, "field 'mViewPagerfixfocus'", ViewPager.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_adv, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.ll_pager_indicator, "field 'mIndicator'", LinearLayout.class);
    target.mComponent1 = Utils.findRequiredViewAsType(source, R.id.fl_component1, "field 'mComponent1'", FrameLayout.class);
    target.mComponent2 = Utils.findRequiredViewAsType(source, R.id.fl_component2, "field 'mComponent2'", FrameLayout.class);
    target.mComponent3 = Utils.findRequiredViewAsType(source, R.id.fl_component3, "field 'mComponent3'", FrameLayout.class);
    target.mComponent4 = Utils.findRequiredViewAsType(source, R.id.fl_component4, "field 'mComponent4'", FrameLayout.class);
    target.mComponent5 = Utils.findRequiredViewAsType(source, R.id.fl_component5, "field 'mComponent5'", FrameLayout.class);
    target.mComponent6 = Utils.findRequiredViewAsType(source, R.id.fl_component6, "field 'mComponent6'", FrameLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    INewDiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mStateView = null;
    target.mScrollview = null;
    target.mLinearLayout = null;
    target.mViewPagerfixfocus = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mComponent1 = null;
    target.mComponent2 = null;
    target.mComponent3 = null;
    target.mComponent4 = null;
    target.mComponent5 = null;
    target.mComponent6 = null;
    target.mRetryBtn = null;
  }
}
