/*
 * Butter Knife view binding for MyWalletWithdrawActivity. It finds tv_submit_bank and forwards its
 * clicks to onViewClicked through a DebouncingOnClickListener, and unbind removes that listener
 * again.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class MyWalletWithdrawActivity_ViewBinding implements Unbinder {
  private MyWalletWithdrawActivity target;

  private View view2131364731;

  @UiThread
  public MyWalletWithdrawActivity_ViewBinding(MyWalletWithdrawActivity target) {
    // Without an explicit root view, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletWithdrawActivity_ViewBinding(final MyWalletWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_submit_bank.
    view = Utils.findRequiredView(source, R.id.tv_submit_bank, "method 'onViewClicked'");
    view2131364731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131364731.setOnClickListener(null);
    view2131364731 = null;
  }
}
