/*
 * Binds the order detail views of BuyOrderDetailActivity and routes clicks on the back button and
 * the tv_yl contract link to its oncClick method. The constructor assigns twelve view fields,
 * failing if any id is missing or has the wrong type. It keeps the two clickable views so that
 * unbind can remove their listeners. unbind nulls the same twelve fields, detaches both listeners
 * and may run only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.SongListCoverView;

public class BuyOrderDetailActivity_ViewBinding implements Unbinder {
  private BuyOrderDetailActivity target;

  /**
   * Kept only to remove the back button's listener in unbind. The next field plays the same role
   * for tv_yl.
   */
  private View view2131361996;

  private View view2131364820;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found.
   */
  @UiThread
  public BuyOrderDetailActivity_ViewBinding(BuyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyOrderDetailActivity_ViewBinding(final BuyOrderDetailActivity target, View source) {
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
    target.tv_fg1 = Utils.findRequiredViewAsType(source, R.id.tv_fg1, "field 'tv_fg1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // tv_yl gets no field on the activity, only a listener. oncClick opens the contract dialog
    // from it.
    view = Utils.findRequiredView(source, R.id.tv_yl, "method 'oncClick'");
    view2131364820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are released, so a repeated call throws at the null
    // check instead of dereferencing views again.
    BuyOrderDetailActivity target = this.target;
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
    target.tv_fg1 = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131364820.setOnClickListener(null);
    view2131364820 = null;
  }
}
