/*
 * Binds the activity_business_identification layout, whose root is a RelativeLayout, to eleven
 * typed view fields. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves each id in field order and either returns a binding holding all eleven views or throws
 * naming the first id it could not find. Fields are final and set once in the private constructor,
 * so a binding always refers to the tree it was built from.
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
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityBusinessIdentificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChoose1;

  @NonNull
  public final ImageView ivChoose2;

  @NonNull
  public final ImageView ivFlag1;

  @NonNull
  public final ImageView ivFlag2;

  @NonNull
  public final ShapeRelativeLayout shape1;

  @NonNull
  public final ShapeRelativeLayout shape2;

  @NonNull
  public final ShapeLinearLayout shapeFlag;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final ShapeTextView tvStatus;

  @NonNull
  public final ShapeTextView tvSure;

  private ActivityBusinessIdentificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivChoose1, @NonNull ImageView ivChoose2,
      @NonNull ImageView ivFlag1, @NonNull ImageView ivFlag2,
      @NonNull ShapeRelativeLayout shape1, @NonNull ShapeRelativeLayout shape2,
      @NonNull ShapeLinearLayout shapeFlag, @NonNull TextView tvFlag,
      @NonNull ShapeTextView tvStatus, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChoose1 = ivChoose1;
    this.ivChoose2 = ivChoose2;
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.shape1 = shape1;
    this.shape2 = shape2;
    this.shapeFlag = shapeFlag;
    this.tvFlag = tvFlag;
    this.tvStatus = tvStatus;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent: the root gets no layout parameters from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static ActivityBusinessIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching nothing lets the inflater size the root from the parent's
    // layout parameters. addView below attaches it only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_business_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessIdentificationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup breaks out of this block on its first null, so later ids are never searched.
    // The return inside is reached only when all eleven views exist.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChoose1;
      ImageView ivChoose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose1 == null) {
        break missingId;
      }

      id = R.id.ivChoose2;
      ImageView ivChoose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose2 == null) {
        break missingId;
      }

      id = R.id.ivFlag1;
      ImageView ivFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag1 == null) {
        break missingId;
      }

      id = R.id.ivFlag2;
      ImageView ivFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag2 == null) {
        break missingId;
      }

      // shape1 and shape2 are typed as ShapeRelativeLayout, so the views found under these ids
      // must be of that class or the assignment fails with ClassCastException.
      id = R.id.shape1;
      ShapeRelativeLayout shape1 = ViewBindings.findChildViewById(rootView, id);
      if (shape1 == null) {
        break missingId;
      }

      id = R.id.shape2;
      ShapeRelativeLayout shape2 = ViewBindings.findChildViewById(rootView, id);
      if (shape2 == null) {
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

      id = R.id.tvStatus;
      ShapeTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityBusinessIdentificationBinding((RelativeLayout) rootView, ivBack, ivChoose1,
          ivChoose2, ivFlag1, ivFlag2, shape1, shape2, shapeFlag, tvFlag, tvStatus, tvSure);
    }
    // Reached only via break, with id still holding the failed lookup. For example, with ivChoose2
    // and tvFlag both absent, the message names ivChoose2, the earlier of the two in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
