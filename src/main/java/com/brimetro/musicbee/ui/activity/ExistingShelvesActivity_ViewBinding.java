/*
 * Connects ExistingShelvesActivity to its layout by sending clicks on the back button and the two
 * action views to oncClick; no view fields are bound. The three views are kept so unbind can
 * detach their listeners, after which the binding is spent.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class ExistingShelvesActivity_ViewBinding implements Unbinder {
  private ExistingShelvesActivity target;

  private View view7f090104;
  private View view7f0905db;
  private View view7f0905df;

  @UiThread
  public ExistingShelvesActivity_ViewBinding(ExistingShelvesActivity target) {
    // The window's decor view is the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExistingShelvesActivity_ViewBinding(final ExistingShelvesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view7f090104 = view;
    // The debouncing listener drops a click arriving in quick succession after one it has just
    // passed on, so one tap cannot start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kcs, "method 'oncClick'");
    view7f0905db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cz, "method 'oncClick'");
    view7f0905df = view;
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
    ExistingShelvesActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only the listeners need clearing here, since the activity has no bound view fields.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f0905db.setOnClickListener(null);
    view7f0905db = null;
    view7f0905df.setOnClickListener(null);
    view7f0905df = null;
  }
}
