/*
 * Assigns SaleSignatureActivity's six view fields from its layout by resource id and sets them to
 * null in unbind. The one-argument constructor searches the decor view, so the layout must already
 * be set. A missing id or a wrong view type throws during construction. No listeners are bound
 * here, because initData attaches them itself.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.SignatureView;

public class SaleSignatureActivity_ViewBinding implements Unbinder {
  private SaleSignatureActivity target;

  public SaleSignatureActivity_ViewBinding(SaleSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaleSignatureActivity_ViewBinding(SaleSignatureActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.sale_signature_iv_back, "field 'iv_back'", ImageView.class);
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.sale_signature_view, "field 'signatureView'", SignatureView.class);
    target.tv_qianzi = Utils.findRequiredViewAsType(source, R.id.sale_signature_tv_qianzi, "field 'tv_qianzi'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.sale_signature_tv_submit, "field 'tv_submit'", TextView.class);
    target.tv_submit_normal = Utils.findRequiredViewAsType(source, R.id.sale_signature_tv_submit_normal, "field 'tv_submit_normal'", TextView.class);
    target.iv_clear_qianzi = Utils.findRequiredViewAsType(source, R.id.sale_signature_iv_clear_qianzi, "field 'iv_clear_qianzi'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared first. After this, the
   * activity's view fields are null.
   */
  @Override
  public void unbind() {
    SaleSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.signatureView = null;
    target.tv_qianzi = null;
    target.tv_submit = null;
    target.tv_submit_normal = null;
    target.iv_clear_qianzi = null;
  }
}
