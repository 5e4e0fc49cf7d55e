/*
 * Binds the activity_bind_phone_success layout, whose only required child is a ShapeTextView with
 * id tvSure, to a typed holder rooted at a LinearLayout. inflate produces the tree, and bind
 * checks for that child before constructing the object.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Typed handles to the views of layout activity_bind_phone_success, rooted at a LinearLayout.
 */
public final class ActivityBindPhoneSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, because bind constructs the object only after finding this view.
   */
  @NonNull
  public final ShapeTextView tvSure;

  private ActivityBindPhoneSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand, and only when requested, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_bind_phone_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new ActivityBindPhoneSuccessBinding((LinearLayout) rootView, tvSure);
    }
    // With a single lookup, id here is always R.id.tvSure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
