/*
 * Connects the transfer detail fragment to its layout: the constructor looks up each bound view by
 * id under the root view and stores it in the matching field, and unbind clears those fields
 * again.
 */
package com.brimetro.musicbee.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class TransferDetailFragment_ViewBinding implements Unbinder {
  private TransferDetailFragment target;

  @UiThread
  public TransferDetailFragment_ViewBinding(TransferDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when an id is
    // missing from the layout, and fails when a view is not of the expected class, so the layout
    // must contain all ten ids.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.detail_state_view, "field 'mStateView'", MultiStateView.class);
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.transfer_detail_money, "field 'moneyTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.transfer_status, "field 'statusTextView'", TextView.class);
    target.platformTextView = Utils.findRequiredViewAsType(source, R.id.transfer_platform, "field 'platformTextView'", TextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.transfer_account, "field 'accountTextView'", TextView.class);
    target.orderTextView = Utils.findRequiredViewAsType(source, R.id.transfer_order, "field 'orderTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.transfer_time, "field 'timeTextView'", TextView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.transfer_desc, "field 'descTextView'", TextView.class);
    target.descLayout = Utils.findRequiredViewAsType(source, R.id.transfer_desc_layout, "field 'descLayout'", LinearLayout.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_multi_page_retry, "field 'mRetryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDetailFragment target = this.target;
    // A second unbind throws, because the first one already set target to null. Clearing target
    // before the fields marks this binding as used before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field, so the fragment keeps no references to the released views.
    target.mStateView = null;
    target.moneyTextView = null;
    target.statusTextView = null;
    target.platformTextView = null;
    target.accountTextView = null;
    target.orderTextView = null;
    target.timeTextView = null;
    target.descTextView = null;
    target.descLayout = null;
    target.mRetryBtn = null;
  }
}
