/*
 * Gives typed, non-null access to one inflated layout: a RelativeLayout root with three
 * ImageViews, a ShapeTextView and two TextViews. Every binding is created through bind, whether
 * from the inflate methods or directly with an existing view. bind resolves the six children by id
 * in a fixed order and calls the private constructor only when all are present. Otherwise it
 * throws NullPointerException naming the first missing id.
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

public final class ItemChooseCopyrightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivModify;

  @NonNull
  public final ShapeTextView tvChoose;

  @NonNull
  public final TextView tvIdNo;

  @NonNull
  public final TextView tvName;

  private ItemChooseCopyrightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChoose, @NonNull ImageView ivDel, @NonNull ImageView ivModify,
      @NonNull ShapeTextView tvChoose, @NonNull TextView tvIdNo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivDel = ivDel;
    this.ivModify = ivModify;
    this.tvChoose = tvChoose;
    this.tvIdNo = tvIdNo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_copyright, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCopyrightBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that its value, the last id tried, survives a break.
    int id;
    missingId: {
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivModify;
      ImageView ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.tvChoose;
      ShapeTextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tvIdNo;
      TextView tvIdNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a view that is not a RelativeLayout.
      return new ItemChooseCopyrightBinding((RelativeLayout) rootView, ivChoose, ivDel, ivModify,
          tvChoose, tvIdNo, tvName);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
