/*
 * Binds the item_particulars_yx layout, a LinearLayout root containing an ImageView and a
 * TextView, to typed public fields. inflate builds the tree and passes the root to bind. bind
 * looks up ivGoAuthentication first and then tvStr, and throws a NullPointerException naming the
 * first id it cannot find. Only when both are present does it construct the binding.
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

import com.brimetro.musicbee.R;

public final class ItemParticularsYxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoAuthentication;

  @NonNull
  public final TextView tvStr;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private ItemParticularsYxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoAuthentication, @NonNull TextView tvStr) {
    this.rootView = rootView;
    this.ivGoAuthentication = ivGoAuthentication;
    this.tvStr = tvStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticularsYxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParticularsYxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView below, while a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_particulars_yx, parent, false);
    // A true flag with a null parent makes parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticularsYxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Lookups break out of this block on the first null, leaving id set to the missing view for
    // the error message.
    missingId: {
      id = R.id.ivGoAuthentication;
      ImageView ivGoAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (ivGoAuthentication == null) {
        break missingId;
      }

      id = R.id.tvStr;
      TextView tvStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStr == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise it throws ClassCastException.
      return new ItemParticularsYxBinding((LinearLayout) rootView, ivGoAuthentication, tvStr);
    }
    // Converts the failing id to its resource name, so the exception text identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
