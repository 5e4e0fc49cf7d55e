/*
 * Finds twelve views in the source and stores them in BuyPendingDetailActivity's package-private
 * fields. It also gives back_btn and tv_yl debouncing click listeners that forward to the
 * activity's oncClick. unbind nulls those twelve fields, removes both listeners and drops the view
 * references. It throws IllegalStateException if called after the target has already been cleared.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.SongListCoverView;

public class BuyPendingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; it is nulled on unbind so that a second unbind is detected.
   */
  private BuyPendingDetailActivity target;

  /**
   * Only the two clickable views are kept, because unbind needs them to detach the listeners.
   */
  private View backBtnView;
  private View tvYlView;

  @UiThread
  public BuyPendingDetailActivity_ViewBinding(BuyPendingDetailActivity target) {
    // The decor view is used as the root so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyPendingDetailActivity_ViewBinding(final BuyPendingDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the string names the field in that error.
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_form = Utils.findRequiredViewAsType(source, R.id.tv_form, "field 'tv_form'", TextView.class);
    target.tv_sc_status = Utils.findRequiredViewAsType(source, R.id.tv_sc_status, "field 'tv_sc_status'", TextView.class);
    target.songListCoverView = Utils.findRequiredViewAsType(source, R.id.songListCoverView, "field 'songListCoverView'", SongListCoverView.class);
    target.user_avatar_tag = Utils.findRequiredViewAsType(source, R.id.user_avatar_tag, "field 'user_avatar_tag'", AvatarImageTagView.class);
    target.tv_fg1 = Utils.findRequiredViewAsType(source, R.id.tv_fg1, "field 'tv_fg1'", TextView.class);
    target.liner_fg1 = Utils.findRequiredViewAsType(source, R.id.liner_fg1, "field 'liner_fg1'", LinearLayout.class);
    // back_btn and tv_yl get no activity field, only a listener; a tap passes the clicked view to
    // oncClick, which switches on its id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first because the field is nulled before the activity's
    // fields are cleared through it.
    BuyPendingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views after unbinding.
    target.tv_nickname = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_price2 = null;
    target.tv_orderNo = null;
    target.tv_time = null;
    target.tv_form = null;
    target.tv_sc_status = null;
    target.songListCoverView = null;
    target.user_avatar_tag = null;
    target.tv_fg1 = null;
    target.liner_fg1 = null;

    // Removing the listeners stops any later tap from reaching an activity that is already
    // unbound.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvYlView.setOnClickListener(null);
    tvYlView = null;
  }
}
