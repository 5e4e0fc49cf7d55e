/*
 * Connects a LocationCityActivity's fields to views found in a layout and sends clicks on the
 * next-step view to the activity's oncClick; unbind undoes both. The one-argument constructor
 * searches the window's decor view, so it only works once the activity's content view is set.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class LocationCityActivity_ViewBinding implements Unbinder {
  private LocationCityActivity target;

  /**
   * The next-step view is kept so that unbind can remove its click listener.
   */
  private View view2131362090;

  public LocationCityActivity_ViewBinding(LocationCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationCityActivity_ViewBinding(final LocationCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain next_step,
    // back_icon, tv_title and recyclerview.
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'oncClick'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    view2131362090 = view;
    // The debouncing listener filters rapid repeat taps before they reach oncClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.oncClick(clickedView);
      }
    });
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationCityActivity target = this.target;
    // A second call to unbind fails here instead of clearing fields that are already null.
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
