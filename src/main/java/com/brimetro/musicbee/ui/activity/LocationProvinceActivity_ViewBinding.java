/*
 * Binds LocationProvinceActivity's views from a root view into its fields and wires the next-step
 * click to oncClick, and unbind() reverses both. Binding happens in the constructor, and unbind()
 * may run only once, after which the activity's bound fields are null.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class LocationProvinceActivity_ViewBinding implements Unbinder {
  private LocationProvinceActivity target;

  /**
   * Holds the clickable view so unbind() can detach its listener after the activity's field is
   * already cleared.
   */
  private View view2131362090;

  @UiThread
  public LocationProvinceActivity_ViewBinding(LocationProvinceActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or every
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationProvinceActivity_ViewBinding(final LocationProvinceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if next_step is absent, so a layout without it fails here rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'oncClick'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    view2131362090 = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled,
    // then forwards the view to oncClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationProvinceActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextStep = null;
    target.back_icon = null;
    target.tv_title = null;
    target.recyclerview = null;

    view2131362090.setOnClickListener(null);
    view2131362090 = null;
  }
}
