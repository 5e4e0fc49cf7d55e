/*
 * Binds the views of the activity_copy_right_person_register layout to typed fields. inflate
 * builds that layout and passes its root to bind, and bind can also run on an existing tree. bind
 * checks eight child ids in the order the fields are declared and returns only when every one
 * resolves; otherwise it throws and names the first id it could not find.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityCopyRightPersonRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivOpposite;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final ShapeTextView tvSure;

  private ActivityCopyRightPersonRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3,
      @NonNull ImageView ivBack, @NonNull ImageView ivFront, @NonNull ImageView ivOpposite,
      @NonNull TextView tv3, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.ivOpposite = ivOpposite;
    this.tv3 = tv3;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyRightPersonRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so any layout parameters declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyRightPersonRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; the flag is honoured separately below, so the root returned
    // by inflate is always the layout's own top view and not the parent.
    View root = inflater.inflate(R.layout.activity_copy_right_person_register, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyRightPersonRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      // The ivBack field is filled from the id iv_back, so the field name and the layout id differ
      // here.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFront;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.ivOpposite;
      ImageView ivOpposite = ViewBindings.findChildViewById(rootView, id);
      if (ivOpposite == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the missing-view
      // exception below.
      return new ActivityCopyRightPersonRegisterBinding((LinearLayout) rootView, edit1, edit2,
          edit3, ivBack, ivFront, ivOpposite, tv3, tvSure);
    }
    // Looks up the name of the id that failed, so the message reads as a resource name and not a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
