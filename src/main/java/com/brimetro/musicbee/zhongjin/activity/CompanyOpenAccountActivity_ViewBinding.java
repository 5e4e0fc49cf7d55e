/*
 * Looks up the activity's four views by id in a root view and stores them in its fields, throwing
 * if any is missing or of the wrong type. unbind clears those fields and the stored activity.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class CompanyOpenAccountActivity_ViewBinding implements Unbinder {
  private CompanyOpenAccountActivity target;

  public CompanyOpenAccountActivity_ViewBinding(CompanyOpenAccountActivity target) {
    // With no root given, the lookup searches the activity window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyOpenAccountActivity_ViewBinding(CompanyOpenAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // is not of the requested class.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyOpenAccountActivity target = this.target;
    // Unbind works once, and a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_name = null;
    target.et_tel = null;
    target.tv_submit = null;
  }
}
