/*
 * Binds the dialog_ai_bgm_more layout, whose root is a ShapeLinearLayout, to the three TextViews
 * tv1, tv2 and tvCancel. inflate produces the root, and bind looks up the three ids in order. bind
 * returns the binding only when all three exist; otherwise it throws NullPointerException naming
 * the first missing id.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.brimetro.musicbee.R;

public final class DialogAiBgmMoreBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  private DialogAiBgmMoreBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ShapeLinearLayout, so callers can use
   * ShapeLinearLayout's own methods on the root without a cast.
   */
  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiBgmMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiBgmMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_bgm_more, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiBgmMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root element must be a ShapeLinearLayout or a subclass, not just any LinearLayout, or
      // this cast throws ClassCastException.
      return new DialogAiBgmMoreBinding((ShapeLinearLayout) rootView, tv1, tv2, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
