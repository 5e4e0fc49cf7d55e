/*
 * Binds the activity_business_success layout, a RelativeLayout root, to seven typed views:
 * editCard and editName, back and flag images, a shaped flag container with its text, and tvSure.
 * inflate builds the tree and delegates to bind, which looks up each id in order and throws on the
 * first absent one.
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
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityBusinessSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the lookup accepts any TextView subclass, such as an EditText, under
   * this id.
   */
  @NonNull
  public final TextView editCard;

  @NonNull
  public final TextView editName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ShapeLinearLayout shapeFlag;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final ShapeTextView tvSure;

  private ActivityBusinessSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editCard, @NonNull TextView editName, @NonNull ImageView ivBack,
      @NonNull ImageView ivFlag, @NonNull ShapeLinearLayout shapeFlag, @NonNull TextView tvFlag,
      @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.editCard = editCard;
    this.editName = editName;
    this.ivBack = ivBack;
    this.ivFlag = ivFlag;
    this.shapeFlag = shapeFlag;
    this.tvFlag = tvFlag;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is attached below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_business_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and each breaks out at once, so an absent editCard is reported
    // even if later views are also absent.
    missingId: {
      id = R.id.editCard;
      TextView editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.editName;
      TextView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      // The back image's id is iv_back while the field is ivBack; a layout using ivBack as the id
      // would not satisfy this lookup.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.shapeFlag;
      ShapeLinearLayout shapeFlag = ViewBindings.findChildViewById(rootView, id);
      if (shapeFlag == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Casting to RelativeLayout ties the binding to that root type; a different root fails with
      // ClassCastException.
      return new ActivityBusinessSuccessBinding((RelativeLayout) rootView, editCard, editName,
          ivBack, ivFlag, shapeFlag, tvFlag, tvSure);
    }
    // getResourceName returns the full name of the id that broke out. A missing shapeFlag, for
    // example, gives a message ending in package:id/shapeFlag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
