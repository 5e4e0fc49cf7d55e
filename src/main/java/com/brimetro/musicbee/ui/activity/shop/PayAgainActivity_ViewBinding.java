/*
 * Looks up each view of the pay-again screen in a root view and stores it in the matching field of
 * a PayAgainActivity. All binding happens in the constructor. unbind nulls those same fields. It
 * may run only once, and afterwards the binder no longer refers to the activity.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PaySelectView;
import com.brimetro.musicbee.zhongjin.view.CreateSaleBuyOrderView;

public class PayAgainActivity_ViewBinding implements Unbinder {
  private PayAgainActivity target;

  /**
   * Uses the window's decor view as the lookup root, so call it only after the activity's content
   * view is set, or every required lookup fails.
   */
  public PayAgainActivity_ViewBinding(PayAgainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayAgainActivity_ViewBinding(PayAgainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout has no view with that id or
    // the view is not of the stated class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.pay_again_iv_back, "field 'iv_back'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.pay_again_tv_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.pay_again_tv_time, "field 'tv_time'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.pay_again_tv_orderId, "field 'tv_orderId'", TextView.class);
    target.ll_bank = Utils.findRequiredViewAsType(source, R.id.pay_again_ll_bank, "field 'll_bank'", LinearLayout.class);
    target.tv_skf = Utils.findRequiredViewAsType(source, R.id.pay_again_tv_skf, "field 'tv_skf'", TextView.class);
    target.tv_skzh = Utils.findRequiredViewAsType(source, R.id.pay_again_tv_skzh, "field 'tv_skzh'", TextView.class);
    target.tv_khh = Utils.findRequiredViewAsType(source, R.id.pay_again_tv_khh, "field 'tv_khh'", TextView.class);
    target.tv_orderId2 = Utils.findRequiredViewAsType(source, R.id.pay_again_tv_orderId2, "field 'tv_orderId2'", TextView.class);
    // This view is bound as CreateSaleBuyOrderView rather than TextView, so the layout must use
    // that class at this id.
    target.tv_zhuanzhang = Utils.findRequiredViewAsType(source, R.id.pay_again_tv_zhuanzhang, "field 'tv_zhuanzhang'", CreateSaleBuyOrderView.class);
    target.tv_lianxi = Utils.findRequiredViewAsType(source, R.id.pay_again_tv_lianxi, "field 'tv_lianxi'", TextView.class);
    target.et_yhid = Utils.findRequiredViewAsType(source, R.id.pay_again_et_yhid, "field 'et_yhid'", EditText.class);
    target.pay_view_select = Utils.findRequiredViewAsType(source, R.id.pay_view_select, "field 'pay_view_select'", PaySelectView.class);
  }

  @Override
  public void unbind() {
    PayAgainActivity target = this.target;
    // A second unbind call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_money = null;
    target.tv_time = null;
    target.tv_orderId = null;
    target.ll_bank = null;
    target.tv_skf = null;
    target.tv_skzh = null;
    target.tv_khh = null;
    target.tv_orderId2 = null;
    target.tv_zhuanzhang = null;
    target.tv_lianxi = null;
    target.et_yhid = null;
    target.pay_view_select = null;
  }
}
