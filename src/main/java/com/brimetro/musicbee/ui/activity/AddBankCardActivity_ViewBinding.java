/*
 * Binds AddBankCardActivity's list and state view fields and routes clicks on the back button and
 * the add-card text to its oncClick method. The listeners are DebouncingOnClickListener instances,
 * which ignore a click that arrives right after another. Both clickable views are kept in fields
 * so unbind can detach their listeners. unbind also nulls the bound fields and target, so a second
 * call throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View backBtnView;

  private View addBankCardView;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.sale_state_status_view, "field 'mStateView'", MultiStateView.class);
    // Both clicks share oncClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "method 'oncClick'");
    addBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mStateView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    addBankCardView.setOnClickListener(null);
    addBankCardView = null;
  }
}
