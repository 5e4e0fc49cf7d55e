/*
 * Connects PayEmpowerActivity to its layout: it finds pay_view_select and tv_money, and sends
 * clicks on both back_btn and tv_submit to oncClick through debouncing listeners. unbind undoes
 * this and can succeed only once.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PaySelectView;

public class PayEmpowerActivity_ViewBinding implements Unbinder {
  private PayEmpowerActivity target;

  private View view2131361996;

  private View view2131364730;

  public PayEmpowerActivity_ViewBinding(PayEmpowerActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public PayEmpowerActivity_ViewBinding(final PayEmpowerActivity target, View source) {
    this.target = target;

    View view;
    target.pay_view_select = Utils.findRequiredViewAsType(source, R.id.pay_view_select, "field 'pay_view_select'", PaySelectView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The clickable views are stored in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'oncClick'");
    view2131364730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayEmpowerActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_view_select = null;
    target.tv_money = null;

    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131364730.setOnClickListener(null);
    view2131364730 = null;
  }
}
