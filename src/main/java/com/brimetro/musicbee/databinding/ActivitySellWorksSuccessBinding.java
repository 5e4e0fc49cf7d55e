/*
 * Holds the three views of activity_sell_works_success, two ShapeTextViews and one TextView, under
 * a LinearLayout root. Inflation goes through bind, which checks tvSure, tvSure2 and tvXz in that
 * order and builds the binding only if all exist; otherwise it throws a NullPointerException
 * carrying the missing id's resource name.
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
import com.hjq.shape.view.ShapeTextView;

/**
 * Typed handles to the views of layout activity_sell_works_success, rooted at a LinearLayout.
 */
public final class ActivitySellWorksSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView tvSure;

  @NonNull
  public final ShapeTextView tvSure2;

  @NonNull
  public final TextView tvXz;

  private ActivitySellWorksSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView tvSure, @NonNull ShapeTextView tvSure2, @NonNull TextView tvXz) {
    this.rootView = rootView;
    this.tvSure = tvSure;
    this.tvSure2 = tvSure2;
    this.tvXz = tvXz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySellWorksSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent manually after inflating it unattached, so the returned binding always
   * wraps the inflated root; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivitySellWorksSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sell_works_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellWorksSuccessBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path reports whichever id was last tried, the first
    // one not found.
    int id;
    missingId: {
      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvSure2;
      ShapeTextView tvSure2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSure2 == null) {
        break missingId;
      }

      id = R.id.tvXz;
      TextView tvXz = ViewBindings.findChildViewById(rootView, id);
      if (tvXz == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivitySellWorksSuccessBinding((LinearLayout) rootView, tvSure, tvSure2, tvXz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
