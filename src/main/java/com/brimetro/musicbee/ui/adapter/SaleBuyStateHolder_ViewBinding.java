/*
 * Connects a SaleBuyStateHolder to the views of its row layout and later releases them. The
 * constructor looks up each view by id under the given root and stores it in the matching holder
 * field. unbind sets all of those fields back to null and detaches this binding from the holder.
 * The two calls pair up: construct once per holder, then unbind at most once, because a second
 * unbind finds no target and throws.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.widget.SaleBuyInfoView;

public class SaleBuyStateHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null after unbind, which is how a repeated unbind is detected.
   */
  private SaleBuyStateHolder target;

  /**
   * source must be the inflated row root containing every listed id. Each lookup throws an
   * IllegalStateException naming the field from its description string when the id is missing. The
   * typed lookups also fail when the found view is not of the requested class, so a layout change
   * that drops or retypes a view breaks construction instead of leaving a null field.
   */
  public SaleBuyStateHolder_ViewBinding(SaleBuyStateHolder target, View source) {
    this.target = target;

    // The avatar is looked up as the project's DynamicHeightImageView, so the layout must declare
    // that class and not a plain ImageView.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_avatar, "field 'iv_avatar'", DynamicHeightImageView.class);
    target.iv_play2 = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_iv_play2, "field 'iv_play2'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_iv_play, "field 'iv_play'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_tv_time, "field 'tv_time'", TextView.class);
    target.iv_state = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_iv_state, "field 'iv_state'", ImageView.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_ll_money, "field 'll_money'", LinearLayout.class);
    target.tv_money_title = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_tv_money_title, "field 'tv_money_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_tv_money, "field 'tv_money'", TextView.class);
    // fl_sxf is the only lookup without a class argument, so any view type under this id is
    // accepted.
    target.fl_sxf = Utils.findRequiredView(source, R.id.fl_sxf, "field 'fl_sxf'");
    target.tv_what_sxf = Utils.findRequiredViewAsType(source, R.id.tv_what_sxf, "field 'tv_what_sxf'", TextView.class);
    target.tv_sxf = Utils.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tv_sxf'", TextView.class);
    target.ll_diejia = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_ll_diejia, "field 'll_diejia'", LinearLayout.class);
    target.tv_diejia_bl = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_tv_diejia_bl, "field 'tv_diejia_bl'", TextView.class);
    target.tv_diejia_yuanjia = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_tv_diejia_yuanjia, "field 'tv_diejia_yuanjia'", TextView.class);
    // The ll_sale container and its fl_sale_* children, and then ll_buy and its fl_buy_* children,
    // are all bound here whatever is shown later; a view hidden in the layout is still found, but
    // one whose id is removed is not.
    target.ll_sale = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_ll_sale, "field 'll_sale'", LinearLayout.class);
    target.fl_sale_chushou = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_sale_chushou, "field 'fl_sale_chushou'", FrameLayout.class);
    target.fl_sale_xiajia = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_sale_xiajia, "field 'fl_sale_xiajia'", FrameLayout.class);
    target.fl_sale_bianji = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_sale_bianji, "field 'fl_sale_bianji'", FrameLayout.class);
    target.fl_sale_bukeshou = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_sale_bukeshou, "field 'fl_sale_bukeshou'", FrameLayout.class);
    target.fl_sale_keshou = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_sale_keshou, "field 'fl_sale_keshou'", FrameLayout.class);
    target.fl_sale_hetong = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_sale_hetong, "field 'fl_sale_hetong'", FrameLayout.class);
    target.fl_sale_zhengshu = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_sale_zhengshu, "field 'fl_sale_zhengshu'", FrameLayout.class);
    target.fl_sale_fenxiangchengji = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_sale_fenxiangchengji, "field 'fl_sale_fenxiangchengji'", FrameLayout.class);
    target.ll_buy = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_ll_buy, "field 'll_buy'", LinearLayout.class);
    target.fl_buy_lianxiwomen = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_lianxiwomen, "field 'fl_buy_lianxiwomen'", FrameLayout.class);
    target.fl_buy_quxiao = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_quxiao, "field 'fl_buy_quxiao'", FrameLayout.class);
    target.fl_buy_yichu = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_yichu, "field 'fl_buy_yichu'", FrameLayout.class);
    target.fl_buy_goumai = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_goumai, "field 'fl_buy_goumai'", FrameLayout.class);
    target.fl_buy_zhifu = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_zhifu, "field 'fl_buy_zhifu'", FrameLayout.class);
    target.fl_buy_tixingqueren = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_tixingqueren, "field 'fl_buy_tixingqueren'", FrameLayout.class);
    target.fl_buy_qianshu = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_qianshu, "field 'fl_buy_qianshu'", FrameLayout.class);
    target.fl_buy_hetong = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_hetong, "field 'fl_buy_hetong'", FrameLayout.class);
    target.fl_buy_zhengshu = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_zhengshu, "field 'fl_buy_zhengshu'", FrameLayout.class);
    target.fl_buy_xiazai = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_xiazai, "field 'fl_buy_xiazai'", FrameLayout.class);
    target.fl_sale_ghcsxs = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_sale_ghcsxs, "field 'fl_sale_ghcsxs'", FrameLayout.class);
    // saleBuyInfo is typed as the project's SaleBuyInfoView, and the id tv_tag_only_you fills the
    // differently named field tvTagOnlyYou.
    target.saleBuyInfo = Utils.findRequiredViewAsType(source, R.id.saleBuyInfo, "field 'saleBuyInfo'", SaleBuyInfoView.class);
    target.tvTagOnlyYou = Utils.findRequiredViewAsType(source, R.id.tv_tag_only_you, "field 'tvTagOnlyYou'", TextView.class);
    target.tv_more_ziliaobao = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_tv_more_ziliaobao, "field 'tv_more_ziliaobao'", TextView.class);
    target.fl_buy_yzziliaobao = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_fl_buy_yzziliaobao, "field 'fl_buy_yzziliaobao'", FrameLayout.class);
    // tv_sale_keshou is a TextView separate from the fl_sale_keshou container bound above.
    target.tv_sale_keshou = Utils.findRequiredViewAsType(source, R.id.adapter_sale_buy_state_tv_sale_keshou, "field 'tv_sale_keshou'", TextView.class);
  }

  /**
   * Call only after construction and only once; afterwards every view field of the holder reads
   * null.
   */
  @Override
  public void unbind() {
    // The target is copied to a local first, so this.target can be cleared before the fields are
    // reset.
    SaleBuyStateHolder target = this.target;
    // A second call ends here because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the holder stops referencing the
    // row's views; a field added to the constructor needs a matching line below.
    target.iv_avatar = null;
    target.iv_play2 = null;
    target.iv_play = null;
    target.tv_title = null;
    target.tv_time = null;
    target.iv_state = null;
    target.ll_money = null;
    target.tv_money_title = null;
    target.tv_money = null;
    target.fl_sxf = null;
    target.tv_what_sxf = null;
    target.tv_sxf = null;
    target.ll_diejia = null;
    target.tv_diejia_bl = null;
    target.tv_diejia_yuanjia = null;
    target.ll_sale = null;
    target.fl_sale_chushou = null;
    target.fl_sale_xiajia = null;
    target.fl_sale_bianji = null;
    target.fl_sale_bukeshou = null;
    target.fl_sale_keshou = null;
    target.fl_sale_hetong = null;
    target.fl_sale_zhengshu = null;
    target.fl_sale_fenxiangchengji = null;
    target.ll_buy = null;
    target.fl_buy_lianxiwomen = null;
    target.fl_buy_quxiao = null;
    target.fl_buy_yichu = null;
    target.fl_buy_goumai = null;
    target.fl_buy_zhifu = null;
    target.fl_buy_tixingqueren = null;
    target.fl_buy_qianshu = null;
    target.fl_buy_hetong = null;
    target.fl_buy_zhengshu = null;
    target.fl_buy_xiazai = null;
    target.fl_sale_ghcsxs = null;
    target.saleBuyInfo = null;
    target.tvTagOnlyYou = null;
    target.tv_more_ziliaobao = null;
    target.fl_buy_yzziliaobao = null;
    target.tv_sale_keshou = null;
  }
}
