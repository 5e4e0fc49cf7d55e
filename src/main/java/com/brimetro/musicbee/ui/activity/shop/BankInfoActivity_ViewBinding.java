/*
 * Binds the views of BankInfoActivity's layout to its fields and clears them again on unbind. The
 * constructor looks up each view by ID under one root view and stores it on the activity. unbind()
 * may run only once, and after it the activity holds no view references from this binding.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class BankInfoActivity_ViewBinding implements Unbinder {
  private BankInfoActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content must
   * already be in place when this runs.
   */
  public BankInfoActivity_ViewBinding(BankInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankInfoActivity_ViewBinding(BankInfoActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field from the description string, if the ID is
    // missing or the view is not an ImageView.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.bankinfo_iv_back, "field 'iv_back'", ImageView.class);
    target.tv_skf = Utils.findRequiredViewAsType(source, R.id.bankinfo_tv_skf, "field 'tv_skf'", TextView.class);
    target.tv_skzh = Utils.findRequiredViewAsType(source, R.id.bankinfo_tv_skzh, "field 'tv_skzh'", TextView.class);
    target.tv_khh = Utils.findRequiredViewAsType(source, R.id.bankinfo_tv_khh, "field 'tv_khh'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.bankinfo_tv_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_zhuanzhang = Utils.findRequiredViewAsType(source, R.id.bankinfo_tv_zhuanzhang, "field 'tv_zhuanzhang'", TextView.class);
    target.tv_lianxi = Utils.findRequiredViewAsType(source, R.id.bankinfo_tv_lianxi, "field 'tv_lianxi'", TextView.class);
  }

  @Override
  public void unbind() {
    BankInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_skf = null;
    target.tv_skzh = null;
    target.tv_khh = null;
    target.tv_orderId = null;
    target.tv_zhuanzhang = null;
    target.tv_lianxi = null;
  }
}
