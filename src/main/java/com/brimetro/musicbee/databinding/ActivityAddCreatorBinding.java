/*
 * Binds the views of activity_add_creator: two text fields, a back icon, a confirm button and a
 * title. inflate builds the tree without attaching it first. bind then collects the five views by
 * id and returns a binding only when every one is present.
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

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Typed handles to the views of layout activity_add_creator, rooted at a LinearLayout.
 */
public final class ActivityAddCreatorBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor. It is typed as LinearLayout because bind casts the
   * root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCard;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private ActivityAddCreatorBinding(@NonNull LinearLayout rootView, @NonNull EditText editCard,
      @NonNull EditText editName, @NonNull ImageView ivBack, @NonNull ShapeTextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editCard = editCard;
    this.editName = editName;
    this.ivBack = ivBack;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is a detached LinearLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCreatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: editCard, editName, iv_back, tvSure, tvTitle. The first null
      // exits the block with id still set to that view, and later views are not looked up.
      id = R.id.editCard;
      EditText editCard = ViewBindings.findChildViewById(rootView, id);
      if (editCard == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvSure;
      // Assigning to ShapeTextView casts the found view. A view with this id of another type
      // throws ClassCastException here rather than being reported missing.
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAddCreatorBinding((LinearLayout) rootView, editCard, editName, ivBack,
          tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
