/*
 * Binds the item_ai_expand_tab layout, a LinearLayout root holding one required ImageView, ivXl.
 * inflate builds the tree from the layout and hands it to bind. bind fails with a
 * NullPointerException naming ivXl if that view is missing.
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

public final class ItemAiExpandTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivXl;

  private ItemAiExpandTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivXl) {
    this.rootView = rootView;
    this.ivXl = ivXl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiExpandTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiExpandTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root. If the parent is supplied it only
    // provides layout params, and adding the root to it is done in the next step.
    View root = inflater.inflate(R.layout.item_ai_expand_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiExpandTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivXl;
      ImageView ivXl = ViewBindings.findChildViewById(rootView, id);
      if (ivXl == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, as in the inflated layout. A root of another
      // type given to bind throws ClassCastException.
      return new ItemAiExpandTabBinding((LinearLayout) rootView, ivXl);
    }
    // There is only one lookup, so id here is always R.id.ivXl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
