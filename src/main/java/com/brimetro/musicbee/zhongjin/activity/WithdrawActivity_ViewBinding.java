/*
 * Attaches each annotated view field of WithdrawActivity to the view with the matching id under a
 * root view, and clears them again in unbind(). The one-argument constructor uses the window's
 * decor view as that root, so the layout must already be set.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_has_money = Utils.findRequiredViewAsType(source, R.id.tv_has_money, "field 'tv_has_money'", TextView.class);
    target.tv_all_tixian = Utils.findRequiredViewAsType(source, R.id.tv_all_tixian, "field 'tv_all_tixian'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.tv_top_money = Utils.findRequiredViewAsType(source, R.id.tv_top_money, "field 'tv_top_money'", TextView.class);
    target.tv_top_tishi = Utils.findRequiredViewAsType(source, R.id.tv_top_tishi, "field 'tv_top_tishi'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.iv_back = null;
    target.et_bank = null;
    target.et_price = null;
    target.tv_has_money = null;
    target.tv_all_tixian = null;
    target.button = null;
    target.tv_top_money = null;
    target.tv_top_tishi = null;
  }
}
