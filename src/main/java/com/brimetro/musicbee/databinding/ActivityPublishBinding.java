/*
 * Binds the inflated activity_publish tree to three typed fields; inflate always ends in bind,
 * which throws if ivCancel, shape1 or shape2 is absent.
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
 * Typed handles to the views of layout activity_publish, rooted at a LinearLayout.
 */
public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  /**
   * shape1 and shape2 are ShapeTextView from com.hjq.shape, so the layout must declare that class
   * for these ids, or the lookup's cast fails.
   */
  @NonNull
  public final ShapeTextView shape1;

  @NonNull
  public final ShapeTextView shape2;

  /**
   * Called only from bind, after all three views were found.
   */
  private ActivityPublishBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ShapeTextView shape1, @NonNull ShapeTextView shape2) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.shape1 = shape1;
    this.shape2 = shape2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, so parent only provides layout params. The root is then added when
   * attachToParent is true, and a null parent must not be combined with attachToParent true.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each of the three lookups, so a break leaves it holding the missing id. If
   * ivCancel is found but shape1 is not, the message ends in id/shape1 and shape2 is never looked
   * up.
   */
  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityPublishBinding((LinearLayout) rootView, ivCancel, shape1, shape2);
    }
    // getResourceName yields the full package:id/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
