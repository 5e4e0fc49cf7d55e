/*
 * Connects ExistingSaleActivity to its layout: tv_tag is bound by id, while tv_kcs and tv_jump are
 * both bound as fields and wired to oncClick, as is the back button. The wired views are kept in
 * fields so unbind can detach their listeners and clear the activity's references, after which the
 * binding is spent.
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

public class ExistingSaleActivity_ViewBinding implements Unbinder {
  private ExistingSaleActivity target;

  private View view7f090104;
  private View view7f0905df;
  private View view7f090638;

  @UiThread
  public ExistingSaleActivity_ViewBinding(ExistingSaleActivity target) {
    // Looks up every id under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExistingSaleActivity_ViewBinding(final ExistingSaleActivity target, View source) {
    this.target = target;

    View view;
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // The view is found once and then cast, so the same instance serves as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_kcs, "field 'tv_kcs' and method 'oncClick'");
    target.tv_kcs = Utils.castView(view, R.id.tv_kcs, "field 'tv_kcs'", TextView.class);
    view7f0905df = view;
    // The debouncing listener drops a click arriving in quick succession after one it has just
    // passed on, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'oncClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    view7f090638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view7f090104 = view;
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
    ExistingSaleActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_tag = null;
    target.tv_kcs = null;
    target.tv_jump = null;

    // Removing the listeners breaks the link from the views back to the activity through the click
    // callbacks.
    view7f0905df.setOnClickListener(null);
    view7f0905df = null;
    view7f090638.setOnClickListener(null);
    view7f090638 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
  }
}
