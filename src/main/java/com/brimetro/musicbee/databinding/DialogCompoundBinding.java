/*
 * Gives typed access to the views of the dialog_compound layout. It holds a plain RelativeLayout
 * root and eleven children: a RoundedImageView, two ImageViews, two ShapeLinearLayouts and six
 * TextViews. Both inflate overloads inflate the layout detached, optionally add it to a parent,
 * then call bind. bind looks up each child by id in declaration order and builds the binding only
 * when all eleven are present. The first missing child ends the lookups with an exception naming
 * its id. Every field is final, so the binding keeps the views resolved at bind time.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public final class DialogCompoundBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings in this package, the root here is a plain RelativeLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCheck;

  /**
   * shape and shapeSure are ShapeLinearLayout children; they are container views, not text views.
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
  public final TextView tvName;

  @NonNull
  public final TextView tvNeedIntegral;

  @NonNull
  public final TextView tvSongName;

  /**
   * Eleven child views follow the root in the same order that bind resolves them. Adding a view
   * means updating the fields, this signature, the lookups and the constructor call together.
   */
  private DialogCompoundBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView img,
      @NonNull ImageView ivCancel, @NonNull ImageView ivCheck,
      @NonNull ShapeLinearLayout shape, @NonNull ShapeLinearLayout shapeSure,
      @NonNull TextView tvAgree, @NonNull TextView tvFree, @NonNull TextView tvIntegral,
      @NonNull TextView tvName, @NonNull TextView tvNeedIntegral,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.img = img;
    this.ivCancel = ivCancel;
    this.ivCheck = ivCheck;
    this.shape = shape;
    this.shapeSure = shapeSure;
    this.tvAgree = tvAgree;
    this.tvFree = tvFree;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.tvNeedIntegral = tvNeedIntegral;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCompoundBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself even when a parent is passed, which the
    // RelativeLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.dialog_compound, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompoundBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    // Eleven lookups run in order, and the first null leaves the block with id set to that view's
    // id. For example, if the first five resolve but tvAgree is absent, the message names tvAgree
    // and the remaining five lookups are skipped.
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

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // If the view under this id is not a ShapeLinearLayout, the implicit cast on assignment
      // throws ClassCastException rather than taking the missing-view path.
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

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNeedIntegral;
      TextView tvNeedIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedIntegral == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new DialogCompoundBinding((RelativeLayout) rootView, img, ivCancel, ivCheck, shape,
          shapeSure, tvAgree, tvFree, tvIntegral, tvName, tvNeedIntegral, tvSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
