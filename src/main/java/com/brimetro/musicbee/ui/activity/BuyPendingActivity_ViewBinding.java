/*
 * Binds BuyPendingActivity's two tab TextViews and gives tv_1, tv_2 and back_btn debouncing click
 * listeners that forward to the activity's oncClick. unbind reverses this. It nulls the activity
 * fields, detaches each listener and drops its view reference. A second unbind throws
 * IllegalStateException because target is already null.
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

public class BuyPendingActivity_ViewBinding implements Unbinder {
  private BuyPendingActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View tv1ClickView;
  private View tv2ClickView;
  private View backBtnView;

  @UiThread
  public BuyPendingActivity_ViewBinding(BuyPendingActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyPendingActivity_ViewBinding(final BuyPendingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.tv_1 is missing; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'oncClick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'oncClick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // back_btn only needs a click listener, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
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
    // A local copy is needed because the target field is cleared before the activity's fields are
    // nulled through it.
    BuyPendingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;

    tv1ClickView.setOnClickListener(null);
    tv1ClickView = null;
    tv2ClickView.setOnClickListener(null);
    tv2ClickView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
