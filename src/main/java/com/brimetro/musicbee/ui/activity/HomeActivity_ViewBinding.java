/*
 * Finds five container and image views under the source view and assigns them to HomeActivity's
 * fields, failing when any id is absent; unbind nulls the same fields and throws on a second call.
 * The field relativeLayout maps to the id home_relativeLayout and mNavBtnContainer to
 * home_nav_layout.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be set.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mNavBtnContainer = Utils.findRequiredViewAsType(source, R.id.home_nav_layout, "field 'mNavBtnContainer'", LinearLayout.class);
    target.home_ll_container = Utils.findRequiredViewAsType(source, R.id.home_ll_container, "field 'home_ll_container'", RelativeLayout.class);
    target.iv_wx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    target.iv_hide_wx = Utils.findRequiredViewAsType(source, R.id.iv_hide_wx, "field 'iv_hide_wx'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.home_relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target first makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavBtnContainer = null;
    target.home_ll_container = null;
    target.iv_wx = null;
    target.iv_hide_wx = null;
    target.relativeLayout = null;
  }
}
