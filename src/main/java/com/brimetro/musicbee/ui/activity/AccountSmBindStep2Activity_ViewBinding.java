/*
 * Connects the four clickable views of AccountSmBindStep2Activity to its oncClick method, and
 * disconnects them later. The constructor finds back_btn, bt_sure, tv_xy and iv_o under the source
 * view and keeps each in a field. It gives each view a DebouncingOnClickListener that forwards the
 * clicked view to target.oncClick, which switches on the view's id. unbind removes the listeners
 * and drops every reference, and it may run only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AccountSmBindStep2Activity_ViewBinding implements Unbinder {
  private AccountSmBindStep2Activity target;

  private View backBtnView;

  private View btSureView;

  private View tvXyView;

  private View ivOView;

  public AccountSmBindStep2Activity_ViewBinding(AccountSmBindStep2Activity target) {
    // Searches from the window's decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSmBindStep2Activity_ViewBinding(final AccountSmBindStep2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // oncClick method.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'oncClick'");
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xy, "method 'oncClick'");
    tvXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_o, "method 'oncClick'");
    ivOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    tvXyView.setOnClickListener(null);
    tvXyView = null;
    ivOView.setOnClickListener(null);
    ivOView = null;
  }
}
