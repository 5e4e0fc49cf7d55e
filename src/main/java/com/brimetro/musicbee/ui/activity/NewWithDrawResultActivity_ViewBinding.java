/*
 * Connects the withdrawal-result layout to its activity. Debounced click listeners on ll_back and
 * tv_bank_list forward to the activity's oncClick. No views are assigned onto the activity, so
 * unbind only detaches and forgets those two listeners. unbind may run once; a repeat call throws.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class NewWithDrawResultActivity_ViewBinding implements Unbinder {
  private NewWithDrawResultActivity target;

  /**
   * Holds the ll_back view, despite the field name.
   */
  private View backBtn;

  private View tvBankList;

  public NewWithDrawResultActivity_ViewBinding(NewWithDrawResultActivity activity) {
    // Looks the ids up in the activity window's decor view; a missing id fails during
    // construction.
    this(activity, activity.getWindow().getDecorView());
  }

  public NewWithDrawResultActivity_ViewBinding(final NewWithDrawResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'oncClick'");
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_list, "method 'oncClick'");
    tvBankList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before the listeners, so a second call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backBtn.setOnClickListener(null);
    backBtn = null;
    tvBankList.setOnClickListener(null);
    tvBankList = null;
  }
}
