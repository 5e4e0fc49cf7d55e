/*
 * Binds the views of activity_add_signed_by: five text fields, a back icon and a confirm button.
 * inflate inflates detached and optionally adds the root to a parent. bind then fills all seven
 * fields or throws on the first id it cannot find, so a returned binding never holds a null view.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Typed handles to the views of layout activity_add_signed_by, rooted at a LinearLayout.
 */
public final class ActivityAddSignedByBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit4;

  @NonNull
  public final EditText edit5;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeTextView shapeSure;

  private ActivityAddSignedByBinding(@NonNull LinearLayout rootView, @NonNull EditText edit1,
      @NonNull EditText edit2, @NonNull EditText edit3, @NonNull EditText edit4,
      @NonNull EditText edit5, @NonNull ImageView ivBack, @NonNull ShapeTextView shapeSure) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.edit5 = edit5;
    this.ivBack = ivBack;
    this.shapeSure = shapeSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSignedByBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent; the caller decides where to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSignedByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException, so a parent is needed whenever attaching.
    View root = inflater.inflate(R.layout.activity_add_signed_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSignedByBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // edit1 to edit5 are checked in number order. With edit3 and edit5 both absent, id is left
      // on R.id.edit3 and the message names edit3 only.
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit4;
      EditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.edit5;
      EditText edit5 = ViewBindings.findChildViewById(rootView, id);
      if (edit5 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.shapeSure;
      ShapeTextView shapeSure = ViewBindings.findChildViewById(rootView, id);
      if (shapeSure == null) {
        break missingId;
      }

      return new ActivityAddSignedByBinding((LinearLayout) rootView, edit1, edit2, edit3, edit4,
          edit5, ivBack, shapeSure);
    }
    // Only reached through a break, so id is always the id of a view that was looked up and came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
