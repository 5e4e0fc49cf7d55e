/*
 * Connects a SaleDieJiaHolder's three fields to the label, unit and input views of its row, and
 * unbind nulls them again. Each lookup throws if its id is missing or of the wrong type, and a
 * second unbind throws because the target is already cleared.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class SaleDieJiaAdapter$SaleDieJiaHolder_ViewBinding implements Unbinder {
  private SaleDieJiaAdapter.SaleDieJiaHolder target;

  public SaleDieJiaAdapter$SaleDieJiaHolder_ViewBinding(SaleDieJiaAdapter.SaleDieJiaHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.adapter_diejia_tv, "field 'textView'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.adapter_diejia_et, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    SaleDieJiaAdapter.SaleDieJiaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.tvUnit = null;
    target.editText = null;
  }
}
