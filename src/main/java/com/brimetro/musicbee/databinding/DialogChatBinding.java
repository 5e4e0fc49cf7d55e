/*
 * Gives typed access to the views of the dialog_chat layout: a ShapeRelativeLayout root, a
 * ShapeEditText, an ImageView and a ShapeTextView. Each inflate overload inflates the layout
 * detached, optionally adds it to a parent, then calls bind. bind finds the three children in a
 * fixed order and throws for the first absent one. Unlike the sibling binding for
 * dialog_bargain_price, tvSure here comes from the id tvSure, not tv_sure.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogChatBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ShapeEditText editQuery;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DialogChatBinding(@NonNull ShapeRelativeLayout rootView, @NonNull ShapeEditText editQuery,
      @NonNull ImageView ivChoose, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.editQuery = editQuery;
    this.ivChoose = ivChoose;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root, which bind casts; a parent
    // passed in only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_chat, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    // If edit_query is found but ivChoose is not, id holds R.id.ivChoose when the block is left,
    // so the message names ivChoose and tvSure is skipped.
    missingId: {
      id = R.id.edit_query;
      ShapeEditText editQuery = ViewBindings.findChildViewById(rootView, id);
      if (editQuery == null) {
        break missingId;
      }

      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a ShapeRelativeLayout; a different root type throws ClassCastException
      // here.
      return new DialogChatBinding((ShapeRelativeLayout) rootView, editQuery, ivChoose, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
