/*
 * Butter Knife binding that finds the four views of an AssociationProductHolder by id and assigns
 * them to its fields, then sets them back to null on unbind. Each lookup is required, so a missing
 * id or a view of the wrong type fails while the holder is being built. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.DynamicHeightImageView;

public class AssociationProductAdapter$AssociationProductHolder_ViewBinding implements Unbinder {
  private AssociationProductAdapter.AssociationProductHolder target;

  public AssociationProductAdapter$AssociationProductHolder_ViewBinding(
      AssociationProductAdapter.AssociationProductHolder target, View source) {
    this.target = target;

    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.adapter_association_product_iv, "field 'iv_avatar'", DynamicHeightImageView.class);
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.adapter_association_product_iv_player, "field 'iv_player'", ImageView.class);
    target.tv_musicname = Utils.findRequiredViewAsType(source, R.id.adapter_association_product_musicname, "field 'tv_musicname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.adapter_association_product_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    AssociationProductAdapter.AssociationProductHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call hits the check above instead of
    // touching the holder again.
    this.target = null;

    target.iv_avatar = null;
    target.iv_player = null;
    target.tv_musicname = null;
    target.tv_name = null;
  }
}
