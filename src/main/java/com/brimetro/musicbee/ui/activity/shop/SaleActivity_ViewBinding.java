/*
 * Connects SaleActivity's view fields to the views of its layout and disconnects them again. The
 * constructor looks up each view by resource id under a root view and assigns it, cast to the
 * field's type, directly into the activity's fields, so those fields must be visible to this
 * class. unbind later sets the same fields back to null. The binding keeps only the activity as
 * state, so it serves one activity and can be unbound once.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.shop.view.SaleInvoiceView;
import com.brimetro.musicbee.widget.SaleBuyInfoView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SaleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads a null here as a second call.
   */
  private SaleActivity target;

  /**
   * Uses the activity's window decor view as the root, so setContentView must already have run or
   * the first lookup throws.
   */
  public SaleActivity_ViewBinding(SaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and each one throws if its id is missing under source or the view
   * has a different type. The quoted "field '...'" text names the field in that error. If one
   * lookup throws, the fields after it stay unassigned.
   */
  public SaleActivity_ViewBinding(SaleActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.sale_iv_back, "field 'iv_back'", ImageView.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.sale_tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.sale_tv_name, "field 'tv_name'", TextView.class);
    target.tv_code_title = Utils.findRequiredViewAsType(source, R.id.sale_tv_code_title, "field 'tv_code_title'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.sale_tv_code, "field 'tv_code'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sale_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_diejia = Utils.findRequiredViewAsType(source, R.id.sale_recyclerView_diejia, "field 'recyclerView_diejia'", RecyclerView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.sale_et_email, "field 'et_email'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.sale_tv_submit, "field 'tv_submit'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.sale_checkbox, "field 'checkbox'", CheckBox.class);
    target.checkbox_tv_tishi = Utils.findRequiredViewAsType(source, R.id.sale_checkbox_tv_tishi, "field 'checkbox_tv_tishi'", TextView.class);
    target.ll_qianzi = Utils.findRequiredViewAsType(source, R.id.sale_ll_qianzi, "field 'll_qianzi'", LinearLayout.class);
    target.iv_qianzi = Utils.findRequiredViewAsType(source, R.id.sale_iv_qianzi, "field 'iv_qianzi'", ImageView.class);
    // This field keeps the full name of its id, unlike the fields above, which drop the "sale_"
    // prefix.
    target.sale_iv_bg = Utils.findRequiredViewAsType(source, R.id.sale_iv_bg, "field 'sale_iv_bg'", ImageView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.sale_et_price, "field 'et_price'", EditText.class);
    // This id has no "sale_" prefix, so the field takes the id's name as it is.
    target.tv_price_hint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tv_price_hint'", TextView.class);
    // Custom views are cast like platform widgets, so the layout must declare this id with
    // SaleInvoiceView or a subclass of it.
    target.view_sale_invoice = Utils.findRequiredViewAsType(source, R.id.view_sale_invoice, "field 'view_sale_invoice'", SaleInvoiceView.class);
    target.tv_visual_range = Utils.findRequiredViewAsType(source, R.id.sale_tv_visual_range, "field 'tv_visual_range'", TextView.class);
    target.rg_visual_range = Utils.findRequiredViewAsType(source, R.id.sale_rg_visual_range, "field 'rg_visual_range'", RadioGroup.class);
    target.rb_visual_range_all = Utils.findRequiredViewAsType(source, R.id.sale_rb_visual_range_all, "field 'rb_visual_range_all'", RadioButton.class);
    target.rb_visual_range = Utils.findRequiredViewAsType(source, R.id.sale_rb_visual_range, "field 'rb_visual_range'", RadioButton.class);
    target.ll_zhuanrang = Utils.findRequiredViewAsType(source, R.id.sale_ll_zhuanrang, "field 'll_zhuanrang'", LinearLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.sale_tv_info, "field 'tv_info'", TextView.class);
    target.ll_shouquan = Utils.findRequiredViewAsType(source, R.id.sale_ll_shouquan, "field 'll_shouquan'", LinearLayout.class);
    target.tv_bd_price = Utils.findRequiredViewAsType(source, R.id.sale_tv_bd_price, "field 'tv_bd_price'", TextView.class);
    target.et_bd_price = Utils.findRequiredViewAsType(source, R.id.sale_et_bd_price, "field 'et_bd_price'", EditText.class);
    // TagFlowLayout comes from a library, and the same type rule applies to this id.
    target.tfl_nianxian = Utils.findRequiredViewAsType(source, R.id.sale_tfl_nianxian, "field 'tfl_nianxian'", TagFlowLayout.class);
    // From here to the end, the ids carry no "sale_" prefix and match their field names exactly.
    target.saleBuyInfo = Utils.findRequiredViewAsType(source, R.id.saleBuyInfo, "field 'saleBuyInfo'", SaleBuyInfoView.class);
    target.buy_tv_bd_price = Utils.findRequiredViewAsType(source, R.id.buy_tv_bd_price, "field 'buy_tv_bd_price'", TextView.class);
    target.tv_what_sxf = Utils.findRequiredViewAsType(source, R.id.tv_what_sxf, "field 'tv_what_sxf'", TextView.class);
    target.tv_sxf = Utils.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tv_sxf'", TextView.class);
    target.tv_sale_what_sxf = Utils.findRequiredViewAsType(source, R.id.tv_sale_what_sxf, "field 'tv_sale_what_sxf'", TextView.class);
    target.tv_sale_sxf = Utils.findRequiredViewAsType(source, R.id.tv_sale_sxf, "field 'tv_sale_sxf'", TextView.class);
  }

  /**
   * Clears this.target before the fields, so a second call throws IllegalStateException instead of
   * running again. Every one of the 33 fields assigned in the constructor is set back to null, in
   * the same order, so the activity must not touch them afterward.
   */
  @Override
  public void unbind() {
    SaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_xieyi = null;
    target.tv_name = null;
    target.tv_code_title = null;
    target.tv_code = null;
    target.recyclerView = null;
    target.recyclerView_diejia = null;
    target.et_email = null;
    target.tv_submit = null;
    target.checkbox = null;
    target.checkbox_tv_tishi = null;
    target.ll_qianzi = null;
    target.iv_qianzi = null;
    target.sale_iv_bg = null;
    target.et_price = null;
    target.tv_price_hint = null;
    target.view_sale_invoice = null;
    target.tv_visual_range = null;
    target.rg_visual_range = null;
    target.rb_visual_range_all = null;
    target.rb_visual_range = null;
    target.ll_zhuanrang = null;
    target.tv_info = null;
    target.ll_shouquan = null;
    target.tv_bd_price = null;
    target.et_bd_price = null;
    target.tfl_nianxian = null;
    target.saleBuyInfo = null;
    target.buy_tv_bd_price = null;
    target.tv_what_sxf = null;
    target.tv_sxf = null;
    target.tv_sale_what_sxf = null;
    target.tv_sale_sxf = null;
  }
}
