/*
 * Wires the fragment's two text views from the inflated view and clears them on unbind. Each
 * lookup is required, so a layout lacking either id makes construction throw.
 */
package com.brimetro.musicbee.ui.account.identity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class IdentitySuccessFragment_ViewBinding implements Unbinder {
  private IdentitySuccessFragment target;

  public IdentitySuccessFragment_ViewBinding(IdentitySuccessFragment target, View source) {
    this.target = target;

    target.mTvIdentityName = Utils.findRequiredViewAsType(source, R.id.tv_identity_name, "field 'mTvIdentityName'", TextView.class);
    target.mTvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'mTvIdentityNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    IdentitySuccessFragment target = this.target;
    // A second unbind is rejected rather than silently succeeding, because target has already been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIdentityName = null;
    target.mTvIdentityNumber = null;
  }
}
