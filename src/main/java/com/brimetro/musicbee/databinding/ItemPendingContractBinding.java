/*
 * Binds the item_pending_contract layout, a ShapeRelativeLayout root with three TextViews and one
 * ShapeTextView, to typed public fields. inflate creates the view tree and hands the root to bind,
 * or bind can be used on an already inflated view. bind resolves tvName, tvNum, tvSign and tvTime
 * in that order. If one is missing it throws a NullPointerException naming it, otherwise it builds
 * the binding.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ItemPendingContractBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * Unlike the other three children, this one is a ShapeTextView.
   */
  @NonNull
  public final ShapeTextView tvSign;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance comes from bind after all four children were found.
   */
  private ItemPendingContractBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull ShapeTextView tvSign,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvSign = tvSign;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingContractBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so the root is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false means the inflater only uses the parent for layout params, and attachment
    // happens below if requested.
    View root = inflater.inflate(R.layout.item_pending_contract, parent, false);
    // Callers passing true must also pass a parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingContractBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // The first lookup that returns null breaks out with id naming that child, and the remaining
    // lookups and construction are skipped.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSign;
      ShapeTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ShapeRelativeLayout for this cast to succeed, otherwise
      // ClassCastException is thrown.
      return new ItemPendingContractBinding((ShapeRelativeLayout) rootView, tvName, tvNum, tvSign,
          tvTime);
    }
    // Resolves the id to its resource name only on this failure path, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
