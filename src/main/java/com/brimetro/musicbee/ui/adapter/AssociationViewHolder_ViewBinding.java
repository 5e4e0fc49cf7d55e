/*
 * Butter Knife binding that finds the four views of an AssociationViewHolder by id and assigns
 * them, then sets them back to null on unbind. A missing id or wrong view type fails in the
 * constructor, and a second unbind throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.CircleImageView;

public class AssociationViewHolder_ViewBinding implements Unbinder {
  private AssociationViewHolder target;

  public AssociationViewHolder_ViewBinding(AssociationViewHolder target, View source) {
    this.target = target;

    target.iv_avatar_bg = Utils.findRequiredViewAsType(source, R.id.item_product_iv_avatar_bg, "field 'iv_avatar_bg'", ImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.item_product_iv_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.item_product_tv_work, "field 'tv_work'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.item_product_tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    AssociationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.iv_avatar_bg = null;
    target.iv_avatar = null;
    target.tv_work = null;
    target.tv_name = null;
  }
}
