/*
 * Looks up the four views of a product row by id and stores them in the holder's fields, then
 * clears those fields again on unbind. Each lookup is required, so a layout that lacks one of
 * these ids fails while the holder is being built, with a message naming the field.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class MyProductsAdapter$MyProductsHolder_ViewBinding implements Unbinder {
  private MyProductsAdapter.MyProductsHolder target;

  public MyProductsAdapter$MyProductsHolder_ViewBinding(MyProductsAdapter.MyProductsHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.products_name, "field 'name'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.products_times, "field 'times'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.products_delete, "field 'delete'", ImageView.class);
    target.demo = Utils.findRequiredViewAsType(source, R.id.products_isdemo, "field 'demo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyProductsAdapter.MyProductsHolder target = this.target;
    // A second unbind throws rather than doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.times = null;
    target.delete = null;
    target.demo = null;
  }
}
