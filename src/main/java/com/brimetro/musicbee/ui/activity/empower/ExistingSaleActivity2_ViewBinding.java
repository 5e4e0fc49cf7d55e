/*
 * Binds the three text views of an ExistingSaleActivity2 and attaches a debounced click listener
 * to five views, each forwarding to the activity's oncClick. tv_kcs and tv_jump are both stored on
 * the activity and clickable. back_btn, tv_c and tv_q are only clickable, so their views are kept
 * here alone. unbind nulls the activity fields, detaches all five listeners and refuses to run
 * twice.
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

public class ExistingSaleActivity2_ViewBinding implements Unbinder {
  private ExistingSaleActivity2 target;

  private View tvKcsView;
  private View tvJumpView;
  private View backBtnView;
  private View tvCView;
  private View tvQView;

  @UiThread
  public ExistingSaleActivity2_ViewBinding(ExistingSaleActivity2 target) {
    // The decor view is the lookup root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExistingSaleActivity2_ViewBinding(final ExistingSaleActivity2 target, View source) {
    this.target = target;

    View view;
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_kcs, "field 'tv_kcs' and method 'oncClick'");
    target.tv_kcs = Utils.castView(view, R.id.tv_kcs, "field 'tv_kcs'", TextView.class);
    tvKcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'oncClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    // From here on the ids have no activity field, so the found views are remembered only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_c, "method 'oncClick'");
    tvCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_q, "method 'oncClick'");
    tvQView = view;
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
    ExistingSaleActivity2 target = this.target;
    // A cleared target means unbind already ran, and throwing makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
    target.tv_kcs = null;
    target.tv_jump = null;

    // Each listener captures the activity, so all five are removed before the references are
    // dropped.
    tvKcsView.setOnClickListener(null);
    tvKcsView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvCView.setOnClickListener(null);
    tvCView = null;
    tvQView.setOnClickListener(null);
    tvQView = null;
  }
}
