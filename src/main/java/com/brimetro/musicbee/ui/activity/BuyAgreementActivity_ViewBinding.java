/*
 * Binds the BuyAgreementActivity layout to its fields and its click handler. tv_1 and tv_2 are
 * looked up and cast into the activity's fields. Those two views and back_btn each get a debounced
 * listener that forwards to the one oncClick method, which tells them apart by the view passed in.
 * The view references are kept so unbind can detach the listeners and clear the fields, and unbind
 * may run only once per binding.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class BuyAgreementActivity_ViewBinding implements Unbinder {
  private BuyAgreementActivity target;

  private View tv1View;

  private View tv2View;

  private View backBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public BuyAgreementActivity_ViewBinding(BuyAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuyAgreementActivity_ViewBinding(final BuyAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv_1' and method 'oncClick'");
    target.tv_1 = Utils.castView(view, R.id.tv_1, "field 'tv_1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv_2' and method 'oncClick'");
    target.tv_2 = Utils.castView(view, R.id.tv_2, "field 'tv_2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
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
  public void unbind() {
    BuyAgreementActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views that
    // are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_1 = null;
    target.tv_2 = null;

    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
