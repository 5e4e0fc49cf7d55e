/*
 * Wires PoiAddressActivity's view fields to views under a root and clears them again. The
 * one-argument constructor uses the window's decor view as the root, the other any given view.
 * unbind nulls each bound field and may run once only.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class PoiAddressActivity_ViewBinding implements Unbinder {
  private PoiAddressActivity target;

  public PoiAddressActivity_ViewBinding(PoiAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoiAddressActivity_ViewBinding(PoiAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mPbSearch = Utils.findRequiredViewAsType(source, R.id.pb_search, "field 'mPbSearch'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.mTvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'mTvNextStep'", TextView.class);
    target.mTvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'mTvNoContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiAddressActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEtKeyword = null;
    target.mPbSearch = null;
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.mTvNextStep = null;
    target.mTvNoContent = null;
  }
}
