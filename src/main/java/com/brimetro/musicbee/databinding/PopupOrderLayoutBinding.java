/*
 * Binds the popup_order_layout tree: inflate builds it, and bind checks for the one required
 * child, tvKp, a TextView, keeping it with the LinearLayout root. As in PopupHomeTabBinding,
 * rttItem is the root itself rather than a separate child.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;

public final class PopupOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rttItem;

  @NonNull
  public final TextView tvKp;

  private PopupOrderLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rttItem,
      @NonNull TextView tvKp) {
    this.rootView = rootView;
    this.rttItem = rttItem;
    this.tvKp = tvKp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so with attachToParent true the parent must not be
    // null.
    View root = inflater.inflate(R.layout.popup_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOrderLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      // rttItem is the root cast to LinearLayout, so no lookup or null check applies to it. A root
      // of any other type throws ClassCastException here.
      LinearLayout rttItem = (LinearLayout) rootView;

      id = R.id.tvKp;
      TextView tvKp = ViewBindings.findChildViewById(rootView, id);
      if (tvKp == null) {
        break missingId;
      }

      return new PopupOrderLayoutBinding((LinearLayout) rootView, rttItem, tvKp);
    }
    // Reached only through the break, so id is R.id.tvKp here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
