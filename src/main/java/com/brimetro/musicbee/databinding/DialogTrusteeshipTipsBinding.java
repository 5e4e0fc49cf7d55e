/*
 * Binds the dialog_trusteeship_tips layout to one ShapeTextView under a ShapeLinearLayout root.
 * Both inflate overloads lead to bind, which looks up the single child, shapeCg, and builds the
 * object only if that child exists.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogTrusteeshipTipsBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView shapeCg;

  private DialogTrusteeshipTipsBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView shapeCg) {
    this.rootView = rootView;
    this.shapeCg = shapeCg;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrusteeshipTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrusteeshipTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true and a null parent,
    // the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_trusteeship_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrusteeshipTipsBinding bind(@NonNull View rootView) {
    // Each ID is remembered before its lookup so a missing view can be reported by name.
    int id;
    // With a single lookup, the only way to break out is a missing shapeCg, so the exception
    // message always names that ID.
    missingId: {
      id = R.id.shapeCg;
      ShapeTextView shapeCg = ViewBindings.findChildViewById(rootView, id);
      if (shapeCg == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of any type other than ShapeLinearLayout raises
      // ClassCastException here.
      return new DialogTrusteeshipTipsBinding((ShapeLinearLayout) rootView, shapeCg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
