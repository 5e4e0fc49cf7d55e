/*
 * Binds the five result-page views to PayOkActivity fields and routes the back icon's clicks to
 * clickBack. It keeps the back view so unbind can detach the listener after clearing the fields.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class PayOkActivity_ViewBinding implements Unbinder {
  private PayOkActivity target;

  /**
   * Held only so unbind can remove the click listener after the activity's own field is nulled.
   */
  private View backView;

  public PayOkActivity_ViewBinding(PayOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOkActivity_ViewBinding(final PayOkActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.payok_iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = Utils.castView(view, R.id.payok_iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a tap that follows another too quickly, so clickBack is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBack();
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.payok_iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.payok_tv_result, "field 'tv_result'", TextView.class);
    target.tv_tishi = Utils.findRequiredViewAsType(source, R.id.payok_tv_tishi, "field 'tv_tishi'", TextView.class);
    target.tv_lookbuy = Utils.findRequiredViewAsType(source, R.id.payok_tv_lookbuy, "field 'tv_lookbuy'", TextView.class);
  }

  @Override
  public void unbind() {
    PayOkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_bg = null;
    target.tv_result = null;
    target.tv_tishi = null;
    target.tv_lookbuy = null;

    // Removing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
