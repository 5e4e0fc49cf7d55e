/*
 * Wraps the views of the dialog_compound_ing layout so callers reach its image, cancel icon,
 * ShapeTextView and two text views as typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves each child by ID in a fixed order. bind builds an instance
 * only once all five children are found, and otherwise throws naming the first ID it could not
 * find. The root and the five children are fixed for the life of the instance.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public final class DialogCompoundIngBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value of getRoot; bind casts the view it receives to
   * this type, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ShapeTextView shapeSure;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private DialogCompoundIngBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RoundedImageView img, @NonNull ImageView ivCancel,
      @NonNull ShapeTextView shapeSure, @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.img = img;
    this.ivCancel = ivCancel;
    this.shapeSure = shapeSure;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompoundIngBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and its layout_ attributes get no container to
    // build params from, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompoundIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params here and the view is added in the next step; a true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_compound_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompoundIngBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a null result breaks out of this block
    // with id still naming that view. For example, if img is found but ivCancel is not, the
    // message names R.id.ivCancel and the later IDs are never checked.
    missingId: {
      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.shapeSure;
      ShapeTextView shapeSure = ViewBindings.findChildViewById(rootView, id);
      if (shapeSure == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogCompoundIngBinding((ShapeLinearLayout) rootView, img, ivCancel, shapeSure,
          tvDuration, tvName);
    }
    // Reached only through a break; turns the numeric ID into its resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
