/*
 * Binds the views of a BuyCompleteDetailActivity layout onto the activity's fields and wires three
 * clickable views to its oncClick handler, using ButterKnife's binding helpers. One constructor
 * looks views up under the activity window's decor view, the other under any given root, and both
 * fill every field before returning. The clickable views are kept in this object so that unbind
 * can later detach their listeners. unbind also nulls each bound field on the activity and may run
 * only once, since a second call finds no target and throws.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class BuyCompleteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind clears it, and unbind uses the null
   * value to detect a repeated call.
   */
  private BuyCompleteDetailActivity target;

  /**
   * Holds the back button so its click listener can be removed in unbind. The two fields below do
   * the same for the tv_yl and tv_ck views.
   */
  private View view2131361996;

  private View view2131364820;

  private View view2131364367;

  /**
   * Convenience constructor for binding a whole activity. The decor view is the root of the
   * window, so any id in the activity's content can be found below it.
   */
  @UiThread
  public BuyCompleteDetailActivity_ViewBinding(BuyCompleteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCompleteDetailActivity_ViewBinding(final BuyCompleteDetailActivity target, View source) {
    this.target = target;

    View view;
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
    target.tv_zl = Utils.findRequiredViewAsType(source, R.id.tv_zl, "field 'tv_zl'", TextView.class);
    target.liner_zl = Utils.findRequiredViewAsType(source, R.id.liner_zl, "field 'liner_zl'", LinearLayout.class);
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
    target.tv_fg1 = Utils.findRequiredViewAsType(source, R.id.tv_fg1, "field 'tv_fg1'", TextView.class);
    target.liner_fg1 = Utils.findRequiredViewAsType(source, R.id.liner_fg1, "field 'liner_fg1'", LinearLayout.class);
    target.contractName = Utils.findRequiredViewAsType(source, R.id.contractName, "field 'contractName'", TextView.class);
    // The same local variable is reused for each clickable view. Each view is copied into its own
    // field right after lookup because the next lookup overwrites the local.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view2131361996 = view;
    // The debouncing listener drops a click that follows another too quickly, then forwards the
    // view to oncClick. oncClick tells the three sources apart only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // tv_yl and tv_ck share the back button's handler method rather than having their own, so any
    // change to one branch must keep the id check in oncClick intact.
    view = Utils.findRequiredView(source, R.id.tv_yl, "method 'oncClick'");
    view2131364820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ck, "method 'oncClick'");
    view2131364367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  /**
   * Releases the activity's references to its views so they are not held after the activity is
   * done. The target field is cleared first, so the check at the top makes any second call fail
   * with IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyCompleteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tv_zl = null;
    target.liner_zl = null;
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
    target.tv_fg1 = null;
    target.liner_fg1 = null;
    target.contractName = null;

    // Removing the listeners breaks the link from each view back to the activity, because the
    // anonymous listener classes capture target.
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131364820.setOnClickListener(null);
    view2131364820 = null;
    view2131364367.setOnClickListener(null);
    view2131364367 = null;
  }
}
