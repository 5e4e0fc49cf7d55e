/*
 * Binds the views of the activity_copyright_identification layout, a RelativeLayout root with two
 * ShapeRelativeLayout blocks, choice and flag images and status and confirm texts, to typed
 * fields. Callers get an instance from inflate, which builds the layout and then calls bind, or
 * from bind on an existing tree. bind resolves eleven ids one after another and stops at the first
 * absent one, so an instance is only built when all of them exist.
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

public final class ActivityCopyrightIdentificationBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings here, this layout's root is a
   * RelativeLayout, and getRoot returns that type.
   */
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

  /**
   * Reachable only from bind, which has already rejected any null view, so each field is set once
   * and never null.
   */
  private ActivityCopyrightIdentificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivChoose1, @NonNull ImageView ivChoose2,
      @NonNull ImageView ivFlag1, @NonNull ImageView ivFlag2, @NonNull ShapeRelativeLayout shape1,
      @NonNull ShapeRelativeLayout shape2, @NonNull ShapeLinearLayout shapeFlag,
      @NonNull TextView tvFlag, @NonNull ShapeTextView tvStatus, @NonNull ShapeTextView tvSure) {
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

  @NonNull
  public static ActivityCopyrightIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not the parent. That
    // root is what bind expects.
    View root = inflater.inflate(R.layout.activity_copyright_identification, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightIdentificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Here the back image id is ivBack, while the other classes in this package that declare an
      // ivBack field look up iv_back.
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

      // The cast needs a RelativeLayout root; a view of another type throws ClassCastException
      // here even though all eleven lookups succeeded.
      return new ActivityCopyrightIdentificationBinding((RelativeLayout) rootView, ivBack,
          ivChoose1, ivChoose2, ivFlag1, ivFlag2, shape1, shape2, shapeFlag, tvFlag, tvStatus,
          tvSure);
    }
    // Because id is reassigned before each lookup, it names the view that broke out of the block.
    // For example, if shape1 is absent, the message carries the name for shape1 and the later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
