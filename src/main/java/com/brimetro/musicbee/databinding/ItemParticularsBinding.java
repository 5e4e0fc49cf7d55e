/*
 * Binds the item_particulars layout, whose entire tree is one RoundedImageView, so the root and
 * the single field refer to the same view. inflate creates that view and passes it to bind, which
 * does no id lookups and only checks for null and casts.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public final class ItemParticularsBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  /**
   * Holds the same object as rootView, exposed under its own name for callers that work with the
   * image directly.
   */
  @NonNull
  public final RoundedImageView ivGoAuthentication;

  private ItemParticularsBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivGoAuthentication) {
    this.rootView = rootView;
    this.ivGoAuthentication = ivGoAuthentication;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticularsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParticularsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps attachment to the explicit addView below, while a given parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.item_particulars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticularsBinding bind(@NonNull View rootView) {
    // A cast of null does not throw, so without this check a null would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RoundedImageView.
    RoundedImageView ivGoAuthentication = (RoundedImageView) rootView;

    return new ItemParticularsBinding((RoundedImageView) rootView, ivGoAuthentication);
  }
}
