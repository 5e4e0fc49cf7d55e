/*
 * Extends the base list binding, which binds the shared list views, and adds a click binding that
 * sends taps on the submit view to onSubmitClick. unbind detaches that listener before handing
 * over to the base unbind.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseListActivity_ViewBinding;

public class MyProductsSelectActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private MyProductsSelectActivity target;

  private View view2131364730;

  @UiThread
  public MyProductsSelectActivity_ViewBinding(MyProductsSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProductsSelectActivity_ViewBinding(final MyProductsSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'");
    view2131364730 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProductsSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, before the listener or the base bindings are touched.
    this.target = null;

    view2131364730.setOnClickListener(null);
    view2131364730 = null;

    super.unbind();
  }
}
