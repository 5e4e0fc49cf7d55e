/*
 * Connects the views of an inflated UserCenterFragment layout to that fragment and removes those
 * links again. The constructor looks up each required view by id, stores 37 of them in fields of
 * the target, and attaches a debouncing click listener to 19 views. Every one of those listeners
 * forwards the clicked view to the single target.onClick. unbind clears the 37 target fields,
 * detaches the 19 listeners and drops its own references. It may be called only once.
 */
package com.brimetro.musicbee.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.brimetro.musicbee.widget.UserCenterView;
import com.brimetro.musicbee.widget.refresh.SmartRefreshHorizontal;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private UserCenterFragment target;

  /**
   * Each of these 19 fields keeps one clickable view so that unbind can remove its listener. This
   * includes views that have no field on the target, such as user_center_detail and iv_setting.
   */
  private View ivMessageView;
  private View viewViewView;
  private View ivEyeView;
  private View userCenterDetailView;
  private View ivSettingView;
  private View userRlYscView;
  private View userRlDqrView;
  private View userRlCszView;
  private View userRlKcsView;
  private View marketIvMoresonglistView;
  private View userRlYtkView;
  private View userRlDfkView;
  private View userRlYfkView;
  private View userRlYwcView;
  private View flWalletView;
  private View userRlRengongView;
  private View userRlRengongSalerView;
  private View relativeCzView;
  private View relativeJlView;

  /**
   * The lookups run in order, and each required lookup throws if its id is missing from source or
   * the view has the wrong type. A failure partway through leaves the earlier fields and listeners
   * already set. The quoted strings only describe the binding in that error message.
   */
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once as a plain View. castView
    // then types it for the field, while the untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
    target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
    ivMessageView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap calls onClick once. All 19 listeners pass the clicked view to the
    // same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Field-only bindings use findRequiredViewAsType, which does the lookup and the type check in
    // one call and keeps no extra reference, because no listener needs removing later.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar_tag, "field 'userAvatar'", AvatarImageTagView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_center_nickname, "field 'userNickname'", TextView.class);
    target.rv_buy_sale = Utils.findRequiredViewAsType(source, R.id.rv_buy_sale, "field 'rv_buy_sale'", RecyclerView.class);
    target.ll_buy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
    target.ll_sale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'll_sale'", LinearLayout.class);
    target.tv_rengong_buyer_num = Utils.findRequiredViewAsType(source, R.id.user_rengong_buyer_num, "field 'tv_rengong_buyer_num'", TextView.class);
    target.ll_regong_buyer = Utils.findRequiredViewAsType(source, R.id.ll_regong_buyer, "field 'll_regong_buyer'", LinearLayout.class);
    target.tv_rengong_saler_num = Utils.findRequiredViewAsType(source, R.id.user_rengong_saler_num, "field 'tv_rengong_saler_num'", TextView.class);
    target.ll_regong_saler = Utils.findRequiredViewAsType(source, R.id.ll_regong_saler, "field 'll_regong_saler'", LinearLayout.class);
    target.dfk_num = Utils.findRequiredViewAsType(source, R.id.user_dfk_num, "field 'dfk_num'", TextView.class);
    target.yfk_num = Utils.findRequiredViewAsType(source, R.id.user_yfk_num, "field 'yfk_num'", TextView.class);
    target.ywc_num = Utils.findRequiredViewAsType(source, R.id.user_ywc_num, "field 'ywc_num'", TextView.class);
    target.ytk_num = Utils.findRequiredViewAsType(source, R.id.user_ytk_num, "field 'ytk_num'", TextView.class);
    target.kcs_num = Utils.findRequiredViewAsType(source, R.id.user_kcs_num, "field 'kcs_num'", TextView.class);
    target.csz_num = Utils.findRequiredViewAsType(source, R.id.user_csz_num, "field 'csz_num'", TextView.class);
    target.dqr_num = Utils.findRequiredViewAsType(source, R.id.user_dqr_num, "field 'dqr_num'", TextView.class);
    target.ysc_num = Utils.findRequiredViewAsType(source, R.id.user_ysc_num, "field 'ysc_num'", TextView.class);
    target.iv_dfk_num = Utils.findRequiredViewAsType(source, R.id.user_center_iv_dfk_num, "field 'iv_dfk_num'", ImageView.class);
    target.iv_yfk_num = Utils.findRequiredViewAsType(source, R.id.user_center_iv_yfk_num, "field 'iv_yfk_num'", ImageView.class);
    target.iv_dqr_num = Utils.findRequiredViewAsType(source, R.id.user_center_iv_dqr_num, "field 'iv_dqr_num'", ImageView.class);
    target.iv_ysc_num = Utils.findRequiredViewAsType(source, R.id.user_center_iv_ysc_num, "field 'iv_ysc_num'", ImageView.class);
    target.ivInvoiceRequest = Utils.findRequiredViewAsType(source, R.id.iv_invoice_request, "field 'ivInvoiceRequest'", ImageView.class);
    target.userCenterView = Utils.findRequiredViewAsType(source, R.id.userCenterView, "field 'userCenterView'", UserCenterView.class);
    target.tv_songlist = Utils.findRequiredViewAsType(source, R.id.market_tv_mysonglist, "field 'tv_songlist'", TextView.class);
    target.rv_songlist = Utils.findRequiredViewAsType(source, R.id.market_rv_songlist, "field 'rv_songlist'", RecyclerView.class);
    target.smartRefreshLayout_h = Utils.findRequiredViewAsType(source, R.id.market_refreshLayout, "field 'smartRefreshLayout_h'", SmartRefreshHorizontal.class);
    // view_view is stored on the target as a plain View, so no castView step is needed before the
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.view_view, "field 'view_view' and method 'onClick'");
    target.view_view = view;
    viewViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_wallet = Utils.findRequiredViewAsType(source, R.id.iv_wallet, "field 'iv_wallet'", ImageView.class);
    target.rl_sy = Utils.findRequiredViewAsType(source, R.id.rl_sy, "field 'rl_sy'", RelativeLayout.class);
    target.tv_price_danwei = Utils.findRequiredViewAsType(source, R.id.tv_price_danwei, "field 'tv_price_danwei'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price_wan = Utils.findRequiredViewAsType(source, R.id.tv_price_wan, "field 'tv_price_wan'", TextView.class);
    // iv_eye follows the same pattern as iv_message: one lookup, a cast for the target field, and
    // the raw view kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'onClick'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRecyclerViewLable = Utils.findRequiredViewAsType(source, R.id.user_center_recycler_view_identity, "field 'mRecyclerViewLable'", RecyclerView.class);
    // From here on the bindings are click-only: the target gets no field, and the private field
    // below is the only reference to the view.
    view = Utils.findRequiredView(source, R.id.user_center_detail, "method 'onClick'");
    userCenterDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The order-row views from user_rl_ysc through user_rl_ywc each get their own listener
    // instance, but all of them end in the same target.onClick.
    view = Utils.findRequiredView(source, R.id.user_rl_ysc, "method 'onClick'");
    userRlYscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_dqr, "method 'onClick'");
    userRlDqrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_csz, "method 'onClick'");
    userRlCszView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_kcs, "method 'onClick'");
    userRlKcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.market_iv_moresonglist, "method 'onClick'");
    marketIvMoresonglistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_ytk, "method 'onClick'");
    userRlYtkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_dfk, "method 'onClick'");
    userRlDfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_yfk, "method 'onClick'");
    userRlYfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_ywc, "method 'onClick'");
    userRlYwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // fl_wallet is bound here for clicks only; the wallet image inside it, iv_wallet, was bound
    // earlier as a field without a listener.
    view = Utils.findRequiredView(source, R.id.fl_wallet, "method 'onClick'");
    flWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_rengong, "method 'onClick'");
    userRlRengongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl_rengong_saler, "method 'onClick'");
    userRlRengongSalerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // relative_cz and relative_jl are the last two click bindings, and their private fields
    // complete the 19 that unbind walks through.
    view = Utils.findRequiredView(source, R.id.relative_cz, "method 'onClick'");
    relativeCzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_jl, "method 'onClick'");
    relativeJlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // touching the cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is reset, so even if a later step throws, the binding still counts
    // as already unbound.
    this.target = null;

    // Resets each of the 37 fields the constructor filled, so the fragment no longer refers to
    // views of a layout that has been torn down.
    target.iv_message = null;
    target.mSwipeRefreshLayout = null;
    target.scrollview = null;
    target.userAvatar = null;
    target.userNickname = null;
    target.rv_buy_sale = null;
    target.ll_buy = null;
    target.ll_sale = null;
    target.tv_rengong_buyer_num = null;
    target.ll_regong_buyer = null;
    target.tv_rengong_saler_num = null;
    target.ll_regong_saler = null;
    target.dfk_num = null;
    target.yfk_num = null;
    target.ywc_num = null;
    target.ytk_num = null;
    target.kcs_num = null;
    target.csz_num = null;
    target.dqr_num = null;
    target.ysc_num = null;
    target.iv_dfk_num = null;
    target.iv_yfk_num = null;
    target.iv_dqr_num = null;
    target.iv_ysc_num = null;
    target.ivInvoiceRequest = null;
    target.userCenterView = null;
    target.tv_songlist = null;
    target.rv_songlist = null;
    target.smartRefreshLayout_h = null;
    target.view_view = null;
    target.iv_wallet = null;
    target.rl_sy = null;
    target.tv_price_danwei = null;
    target.tv_price = null;
    target.tv_price_wan = null;
    target.iv_eye = null;
    target.mRecyclerViewLable = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // target.onClick after unbind. This list must stay in step with the 19 listeners set in the
    // constructor.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    viewViewView.setOnClickListener(null);
    viewViewView = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    userCenterDetailView.setOnClickListener(null);
    userCenterDetailView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    userRlYscView.setOnClickListener(null);
    userRlYscView = null;
    userRlDqrView.setOnClickListener(null);
    userRlDqrView = null;
    userRlCszView.setOnClickListener(null);
    userRlCszView = null;
    userRlKcsView.setOnClickListener(null);
    userRlKcsView = null;
    marketIvMoresonglistView.setOnClickListener(null);
    marketIvMoresonglistView = null;
    userRlYtkView.setOnClickListener(null);
    userRlYtkView = null;
    userRlDfkView.setOnClickListener(null);
    userRlDfkView = null;
    userRlYfkView.setOnClickListener(null);
    userRlYfkView = null;
    userRlYwcView.setOnClickListener(null);
    userRlYwcView = null;
    flWalletView.setOnClickListener(null);
    flWalletView = null;
    userRlRengongView.setOnClickListener(null);
    userRlRengongView = null;
    userRlRengongSalerView.setOnClickListener(null);
    userRlRengongSalerView = null;
    relativeCzView.setOnClickListener(null);
    relativeCzView = null;
    relativeJlView.setOnClickListener(null);
    relativeJlView = null;
  }
}
