/*
 * Binds the dialog_upload layout, rooted at a ShapeLinearLayout, to seven typed children: an edit
 * text, two image views, a ShapeTextView, a ShapeRelativeLayout and two text views. Callers get an
 * object through inflate, which builds the view tree, or through bind on a tree they already hold;
 * both paths end in the same ID checks. After bind returns, every public field refers to a view
 * inside the tree that getRoot returns, so changes made through the fields act on that tree.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogUploadBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * The public final fields are read directly; each is assigned once in the constructor and cannot
   * be replaced by another view later.
   */
  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ShapeTextView shapeSure;

  @NonNull
  public final ShapeRelativeLayout shapeUpload;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvType;

  private DialogUploadBinding(@NonNull ShapeLinearLayout rootView, @NonNull EditText edit,
      @NonNull ImageView ivCancel, @NonNull ImageView ivImg, @NonNull ShapeTextView shapeSure,
      @NonNull ShapeRelativeLayout shapeUpload, @NonNull TextView tvSongName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.edit = edit;
    this.ivCancel = ivCancel;
    this.ivImg = ivImg;
    this.shapeSure = shapeSure;
    this.shapeUpload = shapeUpload;
    this.tvSongName = tvSongName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the root's layout parameters are not taken from any
    // container and the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadBinding bind(@NonNull View rootView) {
    // Each ID is remembered before its lookup so a missing view can be reported by name.
    int id;
    // The seven lookups run in the order edit, ivCancel, ivImg, shapeSure, shapeUpload,
    // tvSongName, tvType; the first miss skips the rest, so a layout missing both ivImg and tvType
    // reports only ivImg.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.shapeSure;
      ShapeTextView shapeSure = ViewBindings.findChildViewById(rootView, id);
      if (shapeSure == null) {
        break missingId;
      }

      id = R.id.shapeUpload;
      ShapeRelativeLayout shapeUpload = ViewBindings.findChildViewById(rootView, id);
      if (shapeUpload == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new DialogUploadBinding((ShapeLinearLayout) rootView, edit, ivCancel, ivImg, shapeSure,
          shapeUpload, tvSongName, tvType);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no entry in the current
    // resources; that exception would then surface instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
