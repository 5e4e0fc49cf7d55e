/*
 * Looks up the name text and the select and type images of a selectable product row by id and
 * stores them in the holder's fields, then clears them again on unbind. Each lookup is required,
 * so a layout missing any of these ids fails when the holder is built.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class MyProductsSelectAdapter$MyProductsSelectHolder_ViewBinding implements Unbinder {
  private MyProductsSelectAdapter.MyProductsSelectHolder target;

  public MyProductsSelectAdapter$MyProductsSelectHolder_ViewBinding(
      MyProductsSelectAdapter.MyProductsSelectHolder target, View source) {
    this.target = target;

    target.products_name = Utils.findRequiredViewAsType(source, R.id.products_name, "field 'products_name'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyProductsSelectAdapter.MyProductsSelectHolder target = this.target;
    // Unbinding twice throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.products_name = null;
    target.iv_select = null;
    target.iv_type = null;
  }
}
