/*
 * Binds CreationFragment's view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor needs the fragment's layout to exist already: each lookup
 * throws if its id is absent or the view has another type, and the quoted string names the field
 * in that error. unbind() works only once, because it drops the target reference before nulling
 * the fields, so a second call throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.home.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;
import com.brimetro.musicbee.widget.SlideRecyclerView;

public class CreationFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's fields; null after unbind marks the binding as
   * cleared.
   */
  private CreationFragment target;

  public CreationFragment_ViewBinding(CreationFragment target, View source) {
    this.target = target;

    // The ids come in container and image pairs (content_ with select_) for three choices,
    // followed by the refresh, state and list views.
    target.mLuyinContent = Utils.findRequiredViewAsType(source, R.id.content_luyin, "field 'mLuyinContent'", ConstraintLayout.class);
    target.mLuyin = Utils.findRequiredViewAsType(source, R.id.select_luyin, "field 'mLuyin'", ImageView.class);
    target.mGeciContent = Utils.findRequiredViewAsType(source, R.id.content_geci, "field 'mGeciContent'", ConstraintLayout.class);
    target.mGeci = Utils.findRequiredViewAsType(source, R.id.select_geci, "field 'mGeci'", ImageView.class);
    target.mTupianContent = Utils.findRequiredViewAsType(source, R.id.content_tupian, "field 'mTupianContent'", ConstraintLayout.class);
    target.mTupian = Utils.findRequiredViewAsType(source, R.id.select_tupian, "field 'mTupian'", ImageView.class);
    target.ll_cg = Utils.findRequiredViewAsType(source, R.id.ll_cg, "field 'll_cg'", LinearLayout.class);
    target.iv_cg = Utils.findRequiredViewAsType(source, R.id.iv_cg, "field 'iv_cg'", ImageView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ScrollViewSwipeRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_products_recyclerView, "field 'mRecyclerView'", SlideRecyclerView.class);
    target.iv_xiaoketang = Utils.findRequiredViewAsType(source, R.id.iv_xiaoketang, "field 'iv_xiaoketang'", ImageView.class);
    target.iv_ic_back = Utils.findRequiredViewAsType(source, R.id.iv_ic_back, "field 'iv_ic_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and set to null before the fields are cleared, so a repeated
    // call hits the null check and throws instead of clearing twice.
    CreationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLuyinContent = null;
    target.mLuyin = null;
    target.mGeciContent = null;
    target.mGeci = null;
    target.mTupianContent = null;
    target.mTupian = null;
    target.ll_cg = null;
    target.iv_cg = null;
    target.mRefreshView = null;
    target.mStateView = null;
    target.mRecyclerView = null;
    target.iv_xiaoketang = null;
    target.iv_ic_back = null;
  }
}
