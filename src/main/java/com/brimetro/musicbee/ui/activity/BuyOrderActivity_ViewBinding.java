/*
 * Binds the two tab headers of BuyOrderActivity and its back button, attaching one click listener
 * per view that forwards to the activity's oncClick. tv_1 and tv_2 are stored as fields on the
 * activity and also kept here for listener removal. The back button is kept only here. unbind
 * nulls the activity fields, detaches each listener and throws if called twice.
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

public class BuyOrderActivity_ViewBinding implements Unbinder {
  private BuyOrderActivity target;

  /**
   * These three fields exist only so unbind can reach the clicked views and clear their listeners.
   */
  private View view2131364283;

  private View view2131364295;

  private View view2131361996;

  @UiThread
  public BuyOrderActivity_ViewBinding(BuyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyOrderActivity_ViewBinding(final BuyOrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. castView then checks that the found
    // view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'oncClick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    view2131364283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'oncClick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    view2131364295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // The back button has no field on the activity, so only a listener is attached.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail at the null check instead of touching views
   * already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;

    view2131364283.setOnClickListener(null);
    view2131364283 = null;
    view2131364295.setOnClickListener(null);
    view2131364295 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
  }
}
