/*
 * Binds the item_my_collect layout, whose LinearLayout root holds nine required children, to typed
 * final fields. inflate inflates the layout, optionally adds it to a parent, and passes the root
 * to bind. bind resolves the children by ID in declaration order and, at the first that is absent,
 * throws a NullPointerException carrying that ID's resource name. Only a complete set reaches the
 * private constructor, so a binding never has a null field.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public final class ItemMyCollectBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout. The linear field below is also a
   * LinearLayout but is a child resolved by its own ID, so the two should not be confused when
   * editing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView head;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvCancelCollect;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are positional, and five are TextView and two are RoundedImageView. Swapping two of
   * the same type compiles but wires fields to the wrong views, so the order must match bind's
   * call.
   */
  private ItemMyCollectBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView head,
      @NonNull RoundedImageView img, @NonNull ImageView ivVip, @NonNull LinearLayout linear,
      @NonNull TextView tvCancelCollect, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.head = head;
    this.img = img;
    this.ivVip = ivVip;
    this.linear = linear;
    this.tvCancelCollect = tvCancelCollect;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is kept equal to the lookup in progress. If ivVip is absent, head and img succeed, id
      // stays R.id.ivVip, and that name goes into the exception message.
      id = R.id.head;
      RoundedImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tvCancelCollect;
      TextView tvCancelCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelCollect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all nine children are found. A root of another
      // class throws a ClassCastException here, not the missing-view exception.
      return new ItemMyCollectBinding((LinearLayout) rootView, head, img, ivVip, linear,
          tvCancelCollect, tvName, tvPrice, tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
