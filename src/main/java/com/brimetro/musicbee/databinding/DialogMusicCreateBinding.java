/*
 * Binds the dialog_music_create layout, with a RelativeLayout root holding two image views, two
 * ShapeLinearLayouts and four text views, to typed fields. Both inflate overloads end in bind,
 * which looks up the eight children in a fixed order. bind returns an instance only when each is
 * found, and otherwise throws naming the first ID that was absent. The fields never change after
 * construction.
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
import com.brimetro.musicbee.R;

public final class DialogMusicCreateBinding implements ViewBinding {
  /**
   * Root of the layout as a plain RelativeLayout; bind casts to this type, so a different top view
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCheck;

  /**
   * shape and shapeSure share the ShapeLinearLayout type but come from different IDs, so they are
   * separate views.
   */
  @NonNull
  public final ShapeLinearLayout shape;

  @NonNull
  public final ShapeLinearLayout shapeSure;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvNeedIntegral;

  /**
   * Parameters arrive in the order bind passes them; several share a type, so reordering either
   * side would still compile yet bind fields to the wrong views.
   */
  private DialogMusicCreateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivCheck, @NonNull ShapeLinearLayout shape,
      @NonNull ShapeLinearLayout shapeSure, @NonNull TextView tvAgree, @NonNull TextView tvFree,
      @NonNull TextView tvIntegral, @NonNull TextView tvNeedIntegral) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivCheck = ivCheck;
    this.shape = shape;
    this.shapeSure = shapeSure;
    this.tvAgree = tvAgree;
    this.tvFree = tvFree;
    this.tvIntegral = tvIntegral;
    this.tvNeedIntegral = tvNeedIntegral;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params since attach is false; a true attachToParent adds the root
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_music_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so the break carries the failing ID out of the block.
    // For example, if ivCancel, ivCheck, shape and shapeSure are found but tvAgree is not, id is
    // R.id.tvAgree and the last three lookups are skipped.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.shape;
      ShapeLinearLayout shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.shapeSure;
      ShapeLinearLayout shapeSure = ViewBindings.findChildViewById(rootView, id);
      if (shapeSure == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      // tvIntegral and tvNeedIntegral are both required; either one missing throws, and tvIntegral
      // is reported first when both are gone.
      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvNeedIntegral;
      TextView tvNeedIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedIntegral == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views, so every field of the new
      // instance is set.
      return new DialogMusicCreateBinding((RelativeLayout) rootView, ivCancel, ivCheck, shape,
          shapeSure, tvAgree, tvFree, tvIntegral, tvNeedIntegral);
    }
    // Only reached through a break; the resource name tells which of the eight views the inflated
    // layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
