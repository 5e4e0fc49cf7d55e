/*
 * Exposes an ImageView and four ShapeTextView children of a LinearLayout-rooted layout as final
 * fields. Both inflate overloads inflate the layout detached and pass the root to bind. bind
 * searches for ivDrafts, then shape1 to shape4, and throws on the first one absent, so a returned
 * binding has every field set.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Typed handles to the views of layout fragment_push, rooted at a LinearLayout.
 */
public final class FragmentPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only in the constructor from a successful lookup, so it is never null for the binding's
   * lifetime.
   */
  @NonNull
  public final ImageView ivDrafts;

  @NonNull
  public final ShapeTextView shape1;

  @NonNull
  public final ShapeTextView shape2;

  @NonNull
  public final ShapeTextView shape3;

  @NonNull
  public final ShapeTextView shape4;

  private FragmentPushBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrafts,
      @NonNull ShapeTextView shape1, @NonNull ShapeTextView shape2, @NonNull ShapeTextView shape3,
      @NonNull ShapeTextView shape4) {
    this.rootView = rootView;
    this.ivDrafts = ivDrafts;
    this.shape1 = shape1;
    this.shape2 = shape2;
    this.shape3 = shape3;
    this.shape4 = shape4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; nothing is attached at this
    // step.
    View root = inflater.inflate(R.layout.fragment_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDrafts;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when no view carries the id.
      ImageView ivDrafts = ViewBindings.findChildViewById(rootView, id);
      if (ivDrafts == null) {
        break missingId;
      }

      id = R.id.shape1;
      ShapeTextView shape1 = ViewBindings.findChildViewById(rootView, id);
      if (shape1 == null) {
        break missingId;
      }

      id = R.id.shape2;
      ShapeTextView shape2 = ViewBindings.findChildViewById(rootView, id);
      if (shape2 == null) {
        break missingId;
      }

      id = R.id.shape3;
      ShapeTextView shape3 = ViewBindings.findChildViewById(rootView, id);
      if (shape3 == null) {
        break missingId;
      }

      id = R.id.shape4;
      ShapeTextView shape4 = ViewBindings.findChildViewById(rootView, id);
      if (shape4 == null) {
        break missingId;
      }

      // All five lookups succeeded. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentPushBinding((LinearLayout) rootView, ivDrafts, shape1, shape2, shape3,
          shape4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated layout and this class disagree about which
    // ids exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
