/*
 * Gives typed references to the LinearLayout root of one inflated layout and to its three child
 * views img2, ivChoose and tvName. The inflate methods create the view and pass it to bind, which
 * finds each child by id, casts the root and builds the instance, throwing if a child is missing.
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

public final class ItemAiMusicianBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView img2;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvName;

  private ItemAiMusicianBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView img2,
      @NonNull ImageView ivChoose, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.img2 = img2;
    this.ivChoose = ivChoose;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_musician, parent, false);
    // Attaching happens here instead of inside inflate; with attachToParent true, a null parent
    // makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMusicianBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order img2, ivChoose, tvName; the first one not found is the id named in
      // the exception.
      id = R.id.img2;
      RoundedImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemAiMusicianBinding((LinearLayout) rootView, img2, ivChoose, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
