/*
 * Binds the item_search_history layout, a ShapeLinearLayout root with an ImageView and a
 * ShapeTextView inside, to typed public fields. inflate builds the tree and passes the root to
 * bind. bind finds iv_more_arrow, takes shapeLinear from the root itself, then finds tv_more_text,
 * and throws a NullPointerException naming the first id it cannot locate. Both rootView and
 * shapeLinear end up pointing at the same root view.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivMoreArrow;

  /**
   * The same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final ShapeLinearLayout shapeLinear;

  @NonNull
  public final ShapeTextView tvMoreText;

  /**
   * Private, so instances exist only after bind has resolved both children.
   */
  private ItemSearchHistoryBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView ivMoreArrow, @NonNull ShapeLinearLayout shapeLinear,
      @NonNull ShapeTextView tvMoreText) {
    this.rootView = rootView;
    this.ivMoreArrow = ivMoreArrow;
    this.shapeLinear = shapeLinear;
    this.tvMoreText = tvMoreText;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets a parent provide layout params while the addView below decides attachment.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    // A true flag with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // The first missing child breaks out of this block with id set to it, skipping the rest of the
    // lookups and construction.
    missingId: {
      id = R.id.iv_more_arrow;
      ImageView ivMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      // No lookup is needed here because this view is the root itself. The cast throws
      // ClassCastException if the root is not a ShapeLinearLayout.
      ShapeLinearLayout shapeLinear = (ShapeLinearLayout) rootView;

      id = R.id.tv_more_text;
      ShapeTextView tvMoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreText == null) {
        break missingId;
      }

      return new ItemSearchHistoryBinding((ShapeLinearLayout) rootView, ivMoreArrow, shapeLinear,
          tvMoreText);
    }
    // Turns the failing id into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
