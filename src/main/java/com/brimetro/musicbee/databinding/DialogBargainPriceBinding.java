/*
 * Gives typed access to the views of the dialog_bargain_price layout: a ShapeLinearLayout root, an
 * EditText, an ImageView, a ShapeEditText, a ShapeTextView and a TextView. Both inflate overloads
 * inflate the layout detached and hand the root to bind. bind resolves the five children by id in
 * declaration order and fails on the first one missing. Two fields take camel-case names from
 * underscored ids, so a search by field name will not find the id.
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
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogBargainPriceBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Resolved from R.id.edit_query, not from an id spelled like the field.
   */
  @NonNull
  public final EditText editQuery;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ShapeEditText sessionInputEd;

  /**
   * Resolved from R.id.tv_sure; the layout id uses an underscore.
   */
  @NonNull
  public final ShapeTextView tvSure;

  @NonNull
  public final TextView tvY;

  private DialogBargainPriceBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull EditText editQuery, @NonNull ImageView ivCancel,
      @NonNull ShapeEditText sessionInputEd, @NonNull ShapeTextView tvSure,
      @NonNull TextView tvY) {
    this.rootView = rootView;
    this.editQuery = editQuery;
    this.ivCancel = ivCancel;
    this.sessionInputEd = sessionInputEd;
    this.tvSure = tvSure;
    this.tvY = tvY;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBargainPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBargainPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so the returned view is the layout
    // root even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_bargain_price, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBargainPriceBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id at the failed lookup. For example, if edit_query,
    // ivCancel and sessionInputEd exist but tv_sure does not, the error names tv_sure and tvY is
    // never checked.
    missingId: {
      id = R.id.edit_query;
      EditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.sessionInputEd;
      // findChildViewById is generic. If the view under this id is not a ShapeEditText, the
      // implicit cast on assignment throws ClassCastException rather than taking the missing-view
      // path.
      ShapeEditText sessionInputEd = ViewBindings.findChildViewById(rootView, id);
      if (sessionInputEd == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvY;
      TextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout, or this cast throws ClassCastException.
      return new DialogBargainPriceBinding((ShapeLinearLayout) rootView, editQuery, ivCancel,
          sessionInputEd, tvSure, tvY);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
