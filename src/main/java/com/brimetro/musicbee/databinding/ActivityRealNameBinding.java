/*
 * Binds the activity_real_name layout: inflate builds the tree, bind looks up the six required
 * children by id, the private constructor stores them, and getRoot returns the RelativeLayout
 * root. A missing child makes bind throw with that child's resource name, so a constructed
 * instance never holds a null field.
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

public final class ActivityRealNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView despite the edit prefix; an EditText in the layout still fits this field
   * because EditText extends TextView.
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
  public final ShapeTextView tvSure;

  private ActivityRealNameBinding(@NonNull RelativeLayout rootView, @NonNull TextView editCard,
      @NonNull TextView editName, @NonNull ImageView ivBack, @NonNull ImageView ivFlag,
      @NonNull ShapeLinearLayout shapeFlag, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.editCard = editCard;
    this.editName = editName;
    this.ivBack = ivBack;
    this.ivFlag = ivFlag;
    this.shapeFlag = shapeFlag;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null if attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_real_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view still in `id`.
    int id;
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

      // Uses the underscored id iv_back, the same id name the player and record-audio bindings use
      // for their back icon.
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

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type fails this cast even after every child
      // lookup succeeded.
      return new ActivityRealNameBinding((RelativeLayout) rootView, editCard, editName, ivBack,
          ivFlag, shapeFlag, tvSure);
    }
    // id still holds the first missing view's id, for example R.id.tvSure when only that button is
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
