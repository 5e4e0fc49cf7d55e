/*
 * Binds the activity_copyright_register_success layout, which needs a single ShapeTextView under a
 * LinearLayout root; inflate builds the layout and bind checks that one view before building the
 * instance.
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

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityCopyrightRegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvSure;

  private ActivityCopyrightRegisterSuccessBinding(@NonNull LinearLayout rootView,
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
  public static ActivityCopyrightRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind gets the layout root; the flag is handled by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_copyright_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightRegisterSuccessBinding bind(@NonNull View rootView) {
    // With one required view, a direct null check takes the place of the labeled block the other
    // bindings use for several ids.
    int id = R.id.tvSure;
    ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
    if (tvSure == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws.
    return new ActivityCopyrightRegisterSuccessBinding((LinearLayout) rootView, tvSure);
  }
}
