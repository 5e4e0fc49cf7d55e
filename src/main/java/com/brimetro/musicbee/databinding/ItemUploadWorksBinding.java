/*
 * Holds typed references to the RelativeLayout root and five child views of one inflated
 * item_upload_works tree, so callers use fields instead of repeated lookups. Both inflate
 * overloads build the tree and pass its root to bind. bind is the only place views are found and
 * checked, and an already inflated view can go straight to it. Every field is final and is set
 * once by the private constructor.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.brimetro.musicbee.R;

public final class ItemUploadWorksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ShapeLinearLayout shapeChoose;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvName;

  private ItemUploadWorksBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivChoose, @NonNull ShapeLinearLayout shapeChoose,
      @NonNull TextView tvCard, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivChoose = ivChoose;
    this.shapeChoose = shapeChoose;
    this.tvCard = tvCard;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater while attachToRoot is false. This lets it build layout
    // params from that parent without adding the view, so the attach step below stays under this
    // method's control.
    View root = inflater.inflate(R.layout.item_upload_works, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null. The one-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadWorksBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view that was not found. The checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.shapeChoose;
      ShapeLinearLayout shapeChoose = ViewBindings.findChildViewById(rootView, id);
      if (shapeChoose == null) {
        break missingId;
      }

      id = R.id.tvCard;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemUploadWorksBinding((RelativeLayout) rootView, iv, ivChoose, shapeChoose,
          tvCard, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
