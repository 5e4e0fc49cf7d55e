/*
 * Binds the withdraw screen's views to its activity. It stores three text views on the activity
 * and gives five views debounced click listeners that all forward to the activity's oncClick. The
 * views with listeners are kept in fields so unbind can detach them later. unbind can succeed only
 * once, because it clears the target before anything else and a second call throws.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class NewWithDrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect that the bindings were
   * already cleared.
   */
  private NewWithDrawActivity target;

  /**
   * Each of these fields holds a view that got a listener, so unbind can remove that listener
   * again.
   */
  private View backBtn;

  private View tvContactUs;

  private View tvWithdrawAll;

  private View tvSubmit;

  private View linerBank;

  public NewWithDrawActivity_ViewBinding(NewWithDrawActivity activity) {
    // Searches the window's whole decor view. Any required id that is missing from the layout
    // fails the lookup at construction time, not on first use.
    this(activity, activity.getWindow().getDecorView());
  }

  public NewWithDrawActivity_ViewBinding(final NewWithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.et_wx_account = Utils.findRequiredViewAsType(source, R.id.et_wx_account, "field 'et_wx_account'", TextView.class);
    // The field et_price is filled from the layout id et_input_number, so the field name and the
    // view id differ here.
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'et_price'", EditText.class);
    // The view is stored before its listener is attached so unbind can reach it. All five views
    // share one handler, which must branch on the view id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtn = view;
    // The debouncing listener drops repeated clicks that arrive while an earlier one is still
    // being handled, so oncClick is not re-entered by double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'oncClick'");
    tvContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'oncClick'");
    tvWithdrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'oncClick'");
    tvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_bank, "method 'oncClick'");
    linerBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewWithDrawActivity target = this.target;
    // The target is read into a local and then cleared first, so a second unbind fails here
    // instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_number = null;
    target.et_wx_account = null;
    target.et_price = null;

    // Removing the listeners drops the anonymous classes, which still hold the activity through
    // target.
    backBtn.setOnClickListener(null);
    backBtn = null;
    tvContactUs.setOnClickListener(null);
    tvContactUs = null;
    tvWithdrawAll.setOnClickListener(null);
    tvWithdrawAll = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
    linerBank.setOnClickListener(null);
    linerBank = null;
  }
}
