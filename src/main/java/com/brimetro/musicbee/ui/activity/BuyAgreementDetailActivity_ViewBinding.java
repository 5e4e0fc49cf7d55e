/*
 * Binds the BuyAgreementDetailActivity layout. Every annotated field, from tv_nickname to
 * liner_ck, is looked up by id and cast into the activity. back_btn, tv_yl and tv_ck each get a
 * debounced listener that forwards to oncClick. Those three views are kept in this class because
 * the activity does not store them, and unbind needs them to remove the listeners. unbind clears
 * every field it set and may run only once per binding.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.SongListCoverView;

public class BuyAgreementDetailActivity_ViewBinding implements Unbinder {
  private BuyAgreementDetailActivity target;

  /**
   * These three view references exist only so unbind can detach their listeners.
   */
  private View backBtnView;

  private View tvYlView;

  private View tvCkView;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs.
   */
  public BuyAgreementDetailActivity_ViewBinding(BuyAgreementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyAgreementDetailActivity_ViewBinding(final BuyAgreementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted
    // description names the field in that error.
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_form = Utils.findRequiredViewAsType(source, R.id.tv_form, "field 'tv_form'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_ls = Utils.findRequiredViewAsType(source, R.id.tv_ls, "field 'tv_ls'", TextView.class);
    target.songListCoverView = Utils.findRequiredViewAsType(source, R.id.songListCoverView, "field 'songListCoverView'", SongListCoverView.class);
    target.user_avatar_tag = Utils.findRequiredViewAsType(source, R.id.user_avatar_tag, "field 'user_avatar_tag'", AvatarImageTagView.class);
    // Here tv_1 to tv_4 are bound only as fields with no click listeners, unlike the tv_1 and tv_2
    // ids in BuyAgreementActivity's binding.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.iv_coverView1 = Utils.findRequiredViewAsType(source, R.id.iv_coverView1, "field 'iv_coverView1'", SongListCoverView.class);
    target.iv_coverView2 = Utils.findRequiredViewAsType(source, R.id.iv_coverView2, "field 'iv_coverView2'", SongListCoverView.class);
    target.iv_coverView3 = Utils.findRequiredViewAsType(source, R.id.iv_coverView3, "field 'iv_coverView3'", SongListCoverView.class);
    target.iv_coverView4 = Utils.findRequiredViewAsType(source, R.id.iv_coverView4, "field 'iv_coverView4'", SongListCoverView.class);
    target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    target.relative2 = Utils.findRequiredViewAsType(source, R.id.relative2, "field 'relative2'", RelativeLayout.class);
    target.relative3 = Utils.findRequiredViewAsType(source, R.id.relative3, "field 'relative3'", RelativeLayout.class);
    target.relative4 = Utils.findRequiredViewAsType(source, R.id.relative4, "field 'relative4'", RelativeLayout.class);
    target.tv_zl = Utils.findRequiredViewAsType(source, R.id.tv_zl, "field 'tv_zl'", TextView.class);
    target.liner_zl = Utils.findRequiredViewAsType(source, R.id.liner_zl, "field 'liner_zl'", LinearLayout.class);
    target.liner_fg1 = Utils.findRequiredViewAsType(source, R.id.liner_fg1, "field 'liner_fg1'", LinearLayout.class);
    target.tv_fg1 = Utils.findRequiredViewAsType(source, R.id.tv_fg1, "field 'tv_fg1'", TextView.class);
    target.contractName = Utils.findRequiredViewAsType(source, R.id.contractName, "field 'contractName'", TextView.class);
    target.liner_ck = Utils.findRequiredViewAsType(source, R.id.liner_ck, "field 'liner_ck'", LinearLayout.class);
    // The clickable views are fetched without a cast because only their listener is needed.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    // All three listeners pass the clicked view through, so oncClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yl, "method 'oncClick'");
    tvYlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ck, "method 'oncClick'");
    tvCkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyAgreementDetailActivity target = this.target;
    // Clearing target before anything else makes a second call throw here rather than reach views
    // that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views of this layout.
    target.tv_nickname = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_price2 = null;
    target.tv_orderNo = null;
    target.tv_time = null;
    target.tv_form = null;
    target.tv_pay_type = null;
    target.tv_ls = null;
    target.songListCoverView = null;
    target.user_avatar_tag = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.iv_coverView1 = null;
    target.iv_coverView2 = null;
    target.iv_coverView3 = null;
    target.iv_coverView4 = null;
    target.relative1 = null;
    target.relative2 = null;
    target.relative3 = null;
    target.relative4 = null;
    target.tv_zl = null;
    target.liner_zl = null;
    target.liner_fg1 = null;
    target.tv_fg1 = null;
    target.contractName = null;
    target.liner_ck = null;

    // The listeners capture the activity, so removing them from the kept views cuts the views'
    // link back to it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvYlView.setOnClickListener(null);
    tvYlView = null;
    tvCkView.setOnClickListener(null);
    tvCkView = null;
  }
}
