/*
 * Looks up each view the activity declares and assigns it to the matching field, using the
 * window's decor view as the root unless another root is given. findRequiredViewAsType fails when
 * an id is missing or has the wrong view type, so the layout must contain all seven ids. unbind
 * clears the fields and the stored target, and a second call throws.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class SaleXieYiActivity_ViewBinding implements Unbinder {
  private SaleXieYiActivity target;

  @UiThread
  public SaleXieYiActivity_ViewBinding(SaleXieYiActivity target) {
    // Searches the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleXieYiActivity_ViewBinding(SaleXieYiActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.salexieyi_iv_back, "field 'iv_back'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.salexieyi_tv_content, "field 'tv_content'", TextView.class);
    target.ll_tishi = Utils.findRequiredViewAsType(source, R.id.salexieyi_ll_tishi, "field 'll_tishi'", LinearLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.salexieyi_tv_submit, "field 'tv_submit'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.salexieyi_checkbox, "field 'checkbox'", CheckBox.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.salexieyi_nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleXieYiActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call is caught here instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_content = null;
    target.ll_tishi = null;
    target.tv_submit = null;
    target.checkbox = null;
    target.nestedScrollView = null;
    target.ivSign = null;
  }
}
