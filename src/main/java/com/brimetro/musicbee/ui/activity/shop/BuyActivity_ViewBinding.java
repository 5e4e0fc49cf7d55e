/*
 * Connects BuyActivity's fields to the views of its layout, including a RadioGroup with its two
 * RadioButtons, two RecyclerViews and the custom BuyInvoiceView and SaleBuyInfoView widgets. The
 * constructor fills every field from one root view. unbind() clears all of them and the stored
 * target, so a second call fails. No click listeners are attached here, so unbinding only drops
 * references.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.shop.view.BuyInvoiceView;
import com.brimetro.musicbee.widget.SaleBuyInfoView;

public class BuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind() sets this to null to mark the bindings as cleared.
   */
  private BuyActivity target;

  /**
   * Searches the window's decor view, so the activity's content must be in place first or every
   * required lookup fails.
   */
  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order, and each throws IllegalStateException on a missing ID or a wrong
   * view class. A failure part way through leaves the earlier fields already set on the target.
   */
  public BuyActivity_ViewBinding(BuyActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.buy_iv_back, "field 'iv_back'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.buy_iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_musicName = Utils.findRequiredViewAsType(source, R.id.buy_tv_musicName, "field 'tv_musicName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.buy_tv_time, "field 'tv_time'", TextView.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.buy_tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.buy_tv_name, "field 'tv_name'", TextView.class);
    target.tv_code_title = Utils.findRequiredViewAsType(source, R.id.buy_tv_code_title, "field 'tv_code_title'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.buy_tv_code, "field 'tv_code'", TextView.class);
    // The group and its two buttons are bound separately, so the checked state is reachable both
    // through the group and through each button field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.buy_rg, "field 'radioGroup'", RadioGroup.class);
    target.rb_need = Utils.findRequiredViewAsType(source, R.id.buy_rb_need, "field 'rb_need'", RadioButton.class);
    target.rb_noneed = Utils.findRequiredViewAsType(source, R.id.buy_rb_noneed, "field 'rb_noneed'", RadioButton.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.buy_ll_address, "field 'll_address'", LinearLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.buy_rl_address, "field 'rl_address'", RelativeLayout.class);
    target.tv_diqu = Utils.findRequiredViewAsType(source, R.id.buy_tv_diqu, "field 'tv_diqu'", TextView.class);
    target.tv_addinfo = Utils.findRequiredViewAsType(source, R.id.buy_tv_addinfo, "field 'tv_addinfo'", TextView.class);
    target.tv_nametel = Utils.findRequiredViewAsType(source, R.id.buy_tv_nametel, "field 'tv_nametel'", TextView.class);
    target.iv_bianjiAddress = Utils.findRequiredViewAsType(source, R.id.buy_iv_bianjiAddress, "field 'iv_bianjiAddress'", ImageView.class);
    target.tv_add_address = Utils.findRequiredViewAsType(source, R.id.buy_tv_add_address, "field 'tv_add_address'", TextView.class);
    // Bound as EditText, so the view under this ID must be an EditText or a subclass; a plain
    // TextView would fail the type check.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.buy_et_email, "field 'et_email'", EditText.class);
    target.tv_ziliaobao_price = Utils.findRequiredViewAsType(source, R.id.buy_tv_ziliaobao_price, "field 'tv_ziliaobao_price'", TextView.class);
    target.ll_buy_tv_ziliaobao_price = Utils.findRequiredViewAsType(source, R.id.ll_buy_tv_ziliaobao_price, "field 'll_buy_tv_ziliaobao_price'", LinearLayout.class);
    target.tv_banquan_price = Utils.findRequiredViewAsType(source, R.id.buy_tv_banquan_price, "field 'tv_banquan_price'", TextView.class);
    target.tv_allprice = Utils.findRequiredViewAsType(source, R.id.buy_tv_allprice, "field 'tv_allprice'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.buy_tv_submit, "field 'tv_submit'", TextView.class);
    // The view under this ID must be a BuyInvoiceView or a subclass for the cast check to pass.
    target.view_buy_invoice = Utils.findRequiredViewAsType(source, R.id.view_buy_invoice, "field 'view_buy_invoice'", BuyInvoiceView.class);
    target.tv_bd_price = Utils.findRequiredViewAsType(source, R.id.buy_tv_bd_price, "field 'tv_bd_price'", TextView.class);
    // Same rule for SaleBuyInfoView. This lookup, like those for ll_bottom and tv_default, uses an
    // ID without the buy_ prefix, so it resolves to whatever view carries that ID under the source
    // root.
    target.saleBuyInfo = Utils.findRequiredViewAsType(source, R.id.saleBuyInfo, "field 'saleBuyInfo'", SaleBuyInfoView.class);
    // Both lists are bound as the support-library RecyclerView, matching the android.support.v7
    // import.
    target.recyclerView_default = Utils.findRequiredViewAsType(source, R.id.buy_recyclerView_default, "field 'recyclerView_default'", RecyclerView.class);
    target.recyclerView_optional = Utils.findRequiredViewAsType(source, R.id.buy_recyclerView_optional, "field 'recyclerView_optional'", RecyclerView.class);
    target.ll_dianzidang = Utils.findRequiredViewAsType(source, R.id.ll_dianzidang, "field 'll_dianzidang'", LinearLayout.class);
    target.tv_default = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tv_default'", TextView.class);
    target.tv_optional = Utils.findRequiredViewAsType(source, R.id.tv_optional, "field 'tv_optional'", TextView.class);
    target.tv_callme = Utils.findRequiredViewAsType(source, R.id.buy_tv_callme, "field 'tv_callme'", TextView.class);
    // The type check here is RelativeLayout, so the view under R.id.ll_bottom must be one.
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", RelativeLayout.class);
    target.tv_add_rengong = Utils.findRequiredViewAsType(source, R.id.buy_tv_add_rengong, "field 'tv_add_rengong'", TextView.class);
    target.ll_bottom_submit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_submit, "field 'll_bottom_submit'", LinearLayout.class);
    target.tv_submit_only = Utils.findRequiredViewAsType(source, R.id.buy_tv_submit_only, "field 'tv_submit_only'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target locally so the field can be nulled first; a repeated call then sees null
    // and throws instead of touching released views.
    BuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset to null here, in the same order, so the
    // activity no longer references views after unbinding.
    target.iv_back = null;
    target.iv_bg = null;
    target.tv_musicName = null;
    target.tv_time = null;
    target.tv_xieyi = null;
    target.tv_name = null;
    target.tv_code_title = null;
    target.tv_code = null;
    target.radioGroup = null;
    target.rb_need = null;
    target.rb_noneed = null;
    target.ll_address = null;
    target.rl_address = null;
    target.tv_diqu = null;
    target.tv_addinfo = null;
    target.tv_nametel = null;
    target.iv_bianjiAddress = null;
    target.tv_add_address = null;
    target.et_email = null;
    target.tv_ziliaobao_price = null;
    target.ll_buy_tv_ziliaobao_price = null;
    target.tv_banquan_price = null;
    target.tv_allprice = null;
    target.tv_submit = null;
    target.view_buy_invoice = null;
    target.tv_bd_price = null;
    target.saleBuyInfo = null;
    target.recyclerView_default = null;
    target.recyclerView_optional = null;
    target.ll_dianzidang = null;
    target.tv_default = null;
    target.tv_optional = null;
    target.tv_callme = null;
    target.ll_bottom = null;
    target.tv_add_rengong = null;
    target.ll_bottom_submit = null;
    // Last of the bound fields; any new binding in the constructor needs a matching reset in this
    // list.
    target.tv_submit_only = null;
  }
}
