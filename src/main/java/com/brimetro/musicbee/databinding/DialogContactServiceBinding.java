/*
 * Holds typed references to the ImageView and ShapeTextView of the dialog_contact_service layout,
 * resolved once by bind. Either inflate overload inflates that layout and hands the root to bind,
 * which returns a filled instance or throws an exception naming the first child ID it could not
 * find.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogContactServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ShapeTextView tvSave;

  private DialogContactServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCode,
      @NonNull ShapeTextView tvSave) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so parent only supplies layout params; a true attachToParent adds
    // the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_contact_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactServiceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor; id keeps the ID of the lookup
    // that returned null, so the exception below can name it.
    missingId: {
      id = R.id.ivCode;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new DialogContactServiceBinding((LinearLayout) rootView, ivCode, tvSave);
    }
    // getResourceName turns the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
