/*
 * Binds the item_my_work layout, a RelativeLayout root with four ImageViews, one ShapeTextView and
 * one TextView, to typed public fields. inflate builds the tree from the layout resource and
 * passes its root to bind. bind can also be called on a view inflated elsewhere from the same
 * layout. bind looks up the six children in a fixed order, and the first absent id ends the lookup
 * with a NullPointerException naming it. Otherwise all six children are wrapped in a new immutable
 * binding.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ItemMyWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivConfTypeId;

  /**
   * Typed as ImageView even though the field name starts with tv, so text setters are not
   * available on it.
   */
  @NonNull
  public final ImageView tvBlockchain;

  @NonNull
  public final ImageView tvFamous;

  @NonNull
  public final ShapeTextView tvGj;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so the only way to build an instance is through bind, after every child has been
   * found.
   */
  private ItemMyWorkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivConfTypeId, @NonNull ImageView tvBlockchain,
      @NonNull ImageView tvFamous, @NonNull ShapeTextView tvGj, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivConfTypeId = ivConfTypeId;
    this.tvBlockchain = tvBlockchain;
    this.tvFamous = tvFamous;
    this.tvGj = tvGj;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params while attachment stays
    // under this method's control.
    View root = inflater.inflate(R.layout.item_my_work, parent, false);
    // Requires a non-null parent when true, otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWorkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Each failed lookup breaks here with id set to the view that was not found, so the throw
    // after the block can name it.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivConfTypeId;
      ImageView ivConfTypeId = ViewBindings.findChildViewById(rootView, id);
      if (ivConfTypeId == null) {
        break missingId;
      }

      id = R.id.tvBlockchain;
      ImageView tvBlockchain = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockchain == null) {
        break missingId;
      }

      id = R.id.tvFamous;
      ImageView tvFamous = ViewBindings.findChildViewById(rootView, id);
      if (tvFamous == null) {
        break missingId;
      }

      id = R.id.tvGj;
      ShapeTextView tvGj = ViewBindings.findChildViewById(rootView, id);
      if (tvGj == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException.
      return new ItemMyWorkBinding((RelativeLayout) rootView, iv, ivConfTypeId, tvBlockchain,
          tvFamous, tvGj, tvName);
    }
    // The resource name is resolved from the id only on failure, to build a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
