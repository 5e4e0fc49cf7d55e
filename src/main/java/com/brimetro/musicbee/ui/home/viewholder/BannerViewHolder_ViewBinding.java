/*
 * Binds the views of a banner item layout onto a BannerViewHolder's fields and later releases
 * them. The constructor looks up each view by id inside the given root view and stores it on the
 * target. unbind() nulls the same fields so the holder stops referencing the views, and it can
 * succeed only once per binding.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.brimetro.musicbee.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  /**
   * Each lookup throws if its id is absent from source, and each typed lookup also throws if the
   * view has the wrong class, so a layout lacking any of these views fails here at bind time.
   */
  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    target.banner_activity = Utils.findRequiredViewAsType(source, R.id.banner_activity, "field 'banner_activity'", Banner.class);
    // The field name and the id differ here: ll_cunzhengproduct is bound to view_bg_1, and
    // likewise ll_musician to view_bg_2.
    target.ll_cunzhengproduct = Utils.findRequiredView(source, R.id.view_bg_1, "field 'll_cunzhengproduct'");
    target.tv_cunzhengproduct = Utils.findRequiredViewAsType(source, R.id.tv_cunzhengproduct, "field 'tv_cunzhengproduct'", TextView.class);
    target.ll_musician = Utils.findRequiredView(source, R.id.view_bg_2, "field 'll_musician'");
    target.tv_musician = Utils.findRequiredViewAsType(source, R.id.tv_musician, "field 'tv_musician'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_more_activity = Utils.findRequiredView(source, R.id.iv_more_activity, "field 'iv_more_activity'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cl_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    BannerViewHolder target = this.target;
    // A second unbind() throws IllegalStateException because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_activity = null;
    target.ll_cunzhengproduct = null;
    target.tv_cunzhengproduct = null;
    target.ll_musician = null;
    target.tv_musician = null;
    target.tv_money = null;
    target.iv_more_activity = null;
    target.recyclerView = null;
    target.banner = null;
  }
}
