/*
 * Exposes the dialog_ai_bgm layout as typed fields under a RelativeLayout root: the ImageView
 * ivCancel, the ShapeLinearLayouts shape and shapeSure, and the TextViews tvFree, tvIntegral and
 * tvNeedIntegral. Instances come from inflate or directly from bind. bind checks all six ids
 * before the private constructor runs, so a returned binding never holds a null view.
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

public final class DialogAiBgmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * shape and shapeSure are assigned as ShapeLinearLayout in bind, so the views under those ids
   * must be that class or a subclass. A plain LinearLayout there would fail with
   * ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout shape;

  @NonNull
  public final ShapeLinearLayout shapeSure;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvNeedIntegral;

  private DialogAiBgmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ShapeLinearLayout shape, @NonNull ShapeLinearLayout shapeSure,
      @NonNull TextView tvFree, @NonNull TextView tvIntegral, @NonNull TextView tvNeedIntegral) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.shape = shape;
    this.shapeSure = shapeSure;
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
  public static DialogAiBgmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and its layout_ attributes from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The attach step is separate so that bind always receives
    // the inflated root and not parent.
    View root = inflater.inflate(R.layout.dialog_ai_bgm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiBgmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The six lookups run in field order, and a break skips the rest. For example, if shape is
    // missing, shapeSure and the three TextViews are never looked up.
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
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

      id = R.id.tvNeedIntegral;
      TextView tvNeedIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedIntegral == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a wrong root type shows up as
      // ClassCastException rather than as a missing-view message.
      return new DialogAiBgmBinding((RelativeLayout) rootView, ivCancel, shape, shapeSure, tvFree,
          tvIntegral, tvNeedIntegral);
    }
    // getResourceName yields package:type/entry, for example
    // "com.brimetro.musicbee:id/tvNeedIntegral", which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
