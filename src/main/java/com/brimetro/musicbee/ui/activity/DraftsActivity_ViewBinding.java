/*
 * Connects DraftsActivity to its layout: each bound field gets its view by id from the given root,
 * and the back button and the two tab containers send clicks to the activity's oncClick. The click
 * views are kept in fields so unbind can detach their listeners and drop every reference, after
 * which the binding is spent.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.SlideRecyclerView;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  private View view7f0900d0;
  private View view7f0903ab;
  private View view7f0903ac;

  @UiThread
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title'", TextView.class);
    target.state_view = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'state_view'", MultiStateView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecycleView'", SlideRecyclerView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.back_button, "method 'oncClick'");
    view7f0900d0 = view;
    // DebouncingOnClickListener drops a click arriving in quick succession after one it has just
    // passed on, so a double tap does not run oncClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner1, "method 'oncClick'");
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner2, "method 'oncClick'");
    view7f0903ac = view;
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
    // A second call throws IllegalStateException, because target is cleared on the first.
    DraftsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.state_view = null;
    target.mRecycleView = null;
    target.title1 = null;
    target.line1 = null;
    target.title2 = null;
    target.line2 = null;

    // Listeners are removed so the views no longer hold the activity through the click callbacks.
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
  }
}
