/*
 * Binds the four views of BindResultActivity to its fields by resource id and clears them on
 * unbind. Each binding object supports exactly one unbind call.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class BindResultActivity_ViewBinding implements Unbinder {
  private BindResultActivity target;

  /**
   * Searches the whole window through its decor view, so the content layout must already be set or
   * a lookup fails.
   */
  public BindResultActivity_ViewBinding(BindResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindResultActivity_ViewBinding(BindResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type. The quoted field
    // name appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.iv_ok = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'iv_ok'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindResultActivity target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_status = null;
    target.tv_status = null;
    target.iv_ok = null;
  }
}
