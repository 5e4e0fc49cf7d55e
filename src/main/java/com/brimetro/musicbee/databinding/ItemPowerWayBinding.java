/*
 * Binds the item_power_way layout, whose whole tree is a single ShapeTextView, so the root and
 * tvTab refer to the same view. inflate builds the view and passes it to bind, which does no id
 * lookups and only checks for null and casts.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ItemPowerWayBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  /**
   * The same object as rootView, named for callers that set the tab text directly.
   */
  @NonNull
  public final ShapeTextView tvTab;

  private ItemPowerWayBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPowerWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false leaves attachment to the addView below, while a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_power_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerWayBinding bind(@NonNull View rootView) {
    // A cast of null succeeds silently, so this check is what rejects a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ShapeTextView.
    ShapeTextView tvTab = (ShapeTextView) rootView;

    return new ItemPowerWayBinding((ShapeTextView) rootView, tvTab);
  }
}
