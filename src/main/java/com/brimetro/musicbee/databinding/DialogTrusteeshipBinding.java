/*
 * Binds the dialog_trusteeship layout, rooted at a ShapeLinearLayout, to two image views, two
 * linear layouts, a text view and a ShapeTextView. Both inflate overloads funnel into bind, which
 * resolves the six children in declaration order and passes them, with the cast root, to the
 * private constructor. A returned object therefore holds a non-null reference in every field; if
 * any child is missing, no object is created and bind throws instead.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogTrusteeshipBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Only bind calls this constructor, after confirming that each argument is non-null; the
   * constructor stores the references and does no checking of its own.
   */
  private DialogTrusteeshipBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull TextView tvContent, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrusteeshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrusteeshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so inflation is the same for both flag values;
    // addView runs only when attachToParent is true, and only after the whole tree exists.
    View root = inflater.inflate(R.layout.dialog_trusteeship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrusteeshipBinding bind(@NonNull View rootView) {
    // Each ID is remembered before its lookup so a missing view can be reported by name.
    int id;
    // Each failed check breaks out to the throw below with id still set to the view that failed;
    // for example, a layout lacking linear2 fails on the fourth lookup after iv1, iv2 and linear1
    // succeed.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShapeLinearLayout; a different root type makes bind
      // throw ClassCastException even though every child was found.
      return new DialogTrusteeshipBinding((ShapeLinearLayout) rootView, iv1, iv2, linear1, linear2,
          tvContent, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
