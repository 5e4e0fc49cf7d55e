/*
 * Sets the tv_tag, tv_kcs and tv_sale fields of an ExistingSaleActivity3 from its view tree and
 * forwards debounced taps on tv_kcs and the back button to oncClick. unbind reverses both and may
 * run once.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class ExistingSaleActivity3_ViewBinding implements Unbinder {
  private ExistingSaleActivity3 target;

  private View tvKcsView;
  private View backBtnView;

  @UiThread
  public ExistingSaleActivity3_ViewBinding(ExistingSaleActivity3 target) {
    // Binds against the window's decor view, which needs the content view to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExistingSaleActivity3_ViewBinding(final ExistingSaleActivity3 target, View source) {
    this.target = target;

    View view;
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // tv_kcs is found once and used both as the stored field and as the click source; castView
    // fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_kcs, "field 'tv_kcs' and method 'oncClick'");
    target.tv_kcs = Utils.castView(view, R.id.tv_kcs, "field 'tv_kcs'", TextView.class);
    tvKcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // tv_sale is only stored, with no listener attached.
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    // The back button gets a listener but no field, so only this class keeps its view.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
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
    ExistingSaleActivity3 target = this.target;
    // Calling unbind after the target has already been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
    target.tv_kcs = null;
    target.tv_sale = null;

    // Removing the listeners releases the activity they capture.
    tvKcsView.setOnClickListener(null);
    tvKcsView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
