/*
 * Gives typed access to the views of the dialog_comment layout: a ShapeLinearLayout root, a
 * ShapeEditText, three ImageViews and a ShapeTextView. Inflation runs one way. The inflate
 * overloads inflate the layout detached, optionally attach it, then pass it to bind. bind resolves
 * the five children by id in declaration order and builds the binding only if all are present. The
 * first missing one ends the lookups with an exception naming it.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeEditText editQuery;

  /**
   * ivComment1, ivComment2 and ivComment3 are bound to separate ids and looked up in that order.
   */
  @NonNull
  public final ImageView ivComment1;

  @NonNull
  public final ImageView ivComment2;

  @NonNull
  public final ImageView ivComment3;

  @NonNull
  public final ShapeTextView tvSure;

  private DialogCommentBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeEditText editQuery, @NonNull ImageView ivComment1,
      @NonNull ImageView ivComment2, @NonNull ImageView ivComment3,
      @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.editQuery = editQuery;
    this.ivComment1 = ivComment1;
    this.ivComment2 = ivComment2;
    this.ivComment3 = ivComment3;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the caller owns attaching getRoot() and its layout params
    // come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of the parent, which keeps
    // the cast in bind valid when attaching.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      // The parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    // The lookups stop at the first null. If ivComment1 is found but ivComment2 is absent, the
    // error names ivComment2 and neither ivComment3 nor tvSure is checked.
    missingId: {
      id = R.id.edit_query;
      ShapeEditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.ivComment1;
      ImageView ivComment1 = ViewBindings.findChildViewById(rootView, id);
      if (ivComment1 == null) {
        break missingId;
      }

      id = R.id.ivComment2;
      ImageView ivComment2 = ViewBindings.findChildViewById(rootView, id);
      if (ivComment2 == null) {
        break missingId;
      }

      id = R.id.ivComment3;
      ImageView ivComment3 = ViewBindings.findChildViewById(rootView, id);
      if (ivComment3 == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout; another root type throws ClassCastException before
      // any binding is returned.
      return new DialogCommentBinding((ShapeLinearLayout) rootView, editQuery, ivComment1,
          ivComment2, ivComment3, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
