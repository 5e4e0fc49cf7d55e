/*
 * Connects BuyCompleteActivity to its views by finding tv_1, tv_2 and back_btn in a source view.
 * It stores the two text views into the activity's fields and sends clicks on all three views to
 * oncClick through debouncing listeners. The clicked views are kept in fields so that unbind can
 * detach their listeners later. The one-argument constructor uses the window's decor view as the
 * source, so the activity's content must be set before this binding is created.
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

public class BuyCompleteActivity_ViewBinding implements Unbinder {
  private BuyCompleteActivity target;

  private View view2131364283;

  private View view2131364295;

  private View view2131361996;

  @UiThread
  public BuyCompleteActivity_ViewBinding(BuyCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCompleteActivity_ViewBinding(final BuyCompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the source view, and its message names
    // the field and method that needed the view.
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
    // back_btn has only a click binding, so no field on the activity is set for it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view2131361996 = view;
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
    BuyCompleteActivity target = this.target;
    // unbind can run only once, because the first call clears target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;

    // Clearing each listener means the views no longer hold the activity through the anonymous
    // click handlers.
    view2131364283.setOnClickListener(null);
    view2131364283 = null;
    view2131364295.setOnClickListener(null);
    view2131364295 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
  }
}
