/*
 * Gives typed access to the views of the dialog_common_tip layout: a ShapeLinearLayout root, an
 * ImageView, a LinearLayout, two ShapeTextViews and two TextViews. The inflate overloads inflate
 * the layout detached, optionally attach it, then delegate to bind. bind resolves the six children
 * in declaration order and fails on the first missing one. The shapeCg, shapeSl, tvContent and
 * tvTitle ids match those bound for dialog_common, with checkBox and linearCheck added.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogCommonTipBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Typed as ImageView, not CheckBox; if the view under R.id.checkBox is not an ImageView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView checkBox;

  /**
   * A plain LinearLayout, looked up right after checkBox.
   */
  @NonNull
  public final LinearLayout linearCheck;

  @NonNull
  public final ShapeTextView shapeCg;

  @NonNull
  public final ShapeTextView shapeSl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonTipBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView checkBox,
      @NonNull LinearLayout linearCheck, @NonNull ShapeTextView shapeCg,
      @NonNull ShapeTextView shapeSl, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.linearCheck = linearCheck;
    this.shapeCg = shapeCg;
    this.shapeSl = shapeSl;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout root rather than the parent; bind relies
    // on receiving that root.
    View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    // The lookups stop at the first missing id. If checkBox and linearCheck exist but shapeCg does
    // not, the message names shapeCg, and shapeSl, tvContent and tvTitle are never searched.
    missingId: {
      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.linearCheck;
      LinearLayout linearCheck = ViewBindings.findChildViewById(rootView, id);
      if (linearCheck == null) {
        break missingId;
      }

      id = R.id.shapeCg;
      ShapeTextView shapeCg = ViewBindings.findChildViewById(rootView, id);
      if (shapeCg == null) {
        break missingId;
      }

      id = R.id.shapeSl;
      ShapeTextView shapeSl = ViewBindings.findChildViewById(rootView, id);
      if (shapeSl == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ShapeLinearLayout root; other root types throw ClassCastException
      // instead of returning a binding.
      return new DialogCommonTipBinding((ShapeLinearLayout) rootView, checkBox, linearCheck,
          shapeCg, shapeSl, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
