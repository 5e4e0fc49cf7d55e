/*
 * Binds the activity's six view fields by looking up each id under a root view and casting it, and
 * clears them again on unbind. The single-argument constructor uses the window's decor view as
 * that root.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class GeTiOpenAccountActivity_ViewBinding implements Unbinder {
  private GeTiOpenAccountActivity target;

  public GeTiOpenAccountActivity_ViewBinding(GeTiOpenAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeTiOpenAccountActivity_ViewBinding(GeTiOpenAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_bank_number = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'et_bank_number'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    target.tv_get_yzm = Utils.findRequiredViewAsType(source, R.id.tv_get_yzm, "field 'tv_get_yzm'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    GeTiOpenAccountActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references, so code that touches them afterward
    // sees null.
    target.iv_back = null;
    target.et_bank_number = null;
    target.et_tel = null;
    target.et_yzm = null;
    target.tv_get_yzm = null;
    target.tv_submit = null;
  }
}
