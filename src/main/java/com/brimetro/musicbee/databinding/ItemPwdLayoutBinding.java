/*
 * Binds the item_pwd_layout layout, a ShapeRelativeLayout root holding a TextView and an
 * ImageView, to typed public fields. inflate builds the tree and passes the root to bind. bind
 * finds pwd, then tv_del, and throws a NullPointerException naming the first id it cannot find. It
 * constructs the binding only if both exist.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.brimetro.musicbee.R;

public final class ItemPwdLayoutBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final TextView pwd;

  /**
   * An ImageView whose field name comes from the id tv_del, with the underscore dropped and the
   * next letter capitalised.
   */
  @NonNull
  public final ImageView tvDel;

  private ItemPwdLayoutBinding(@NonNull ShapeRelativeLayout rootView, @NonNull TextView pwd,
      @NonNull ImageView tvDel) {
    this.rootView = rootView;
    this.pwd = pwd;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a parent shape the layout params without attaching, which the addView
    // below handles.
    View root = inflater.inflate(R.layout.item_pwd_layout, parent, false);
    // Requires a non-null parent when true, otherwise a NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPwdLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // A null lookup breaks out of this block with id still set, so the throw below names the
    // missing child.
    missingId: {
      id = R.id.pwd;
      TextView pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.tv_del;
      ImageView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ShapeRelativeLayout.
      return new ItemPwdLayoutBinding((ShapeRelativeLayout) rootView, pwd, tvDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
