/*
 * Binds the fragment_ai_zone layout by finding thirteen child views under its root: five
 * LinearLayouts, two RecyclerViews, a SmartRefreshLayout, two ShapeTextViews and three TextViews.
 * It holds them in final fields. Callers either inflate a new tree, which goes straight to bind,
 * or call bind on a tree they already have. bind returns only when every lookup succeeds. The
 * first missing id stops the search and is reported by its resource name in a
 * NullPointerException.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of layout fragment_ai_zone, rooted at a LinearLayout.
 */
public final class FragmentAiZoneBinding implements ViewBinding {
  /**
   * Holds the LinearLayout that bind was given; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linear5;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerview2;

  /**
   * The typed local in bind forces a cast at assignment. A view of another class under the
   * refreshLayout id therefore throws ClassCastException there instead of producing null.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView shapeDz;

  @NonNull
  public final ShapeTextView shapeNew;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHelp;

  /**
   * Only bind calls this constructor, so every argument has already been checked as non-null.
   */
  private FragmentAiZoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull LinearLayout linear4,
      @NonNull LinearLayout linear5, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView recyclerview2, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ShapeTextView shapeDz, @NonNull ShapeTextView shapeNew, @NonNull TextView tvAll,
      @NonNull TextView tvEmpty, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.linear5 = linear5;
    this.recyclerview = recyclerview;
    this.recyclerview2 = recyclerview2;
    this.refreshLayout = refreshLayout;
    this.shapeDz = shapeDz;
    this.shapeNew = shapeNew;
    this.tvAll = tvAll;
    this.tvEmpty = tvEmpty;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and attach false, so the root keeps no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view manually afterwards keeps both paths ending
    // in the same bind call.
    View root = inflater.inflate(R.layout.fragment_ai_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiZoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, from linear1 to tvHelp. If linear4 is missing, linear1 to
    // linear3 are found, id is left as linear4's id, and the nine later ids are never searched.
    missingId: {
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

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linear5;
      LinearLayout linear5 = ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The search covers views below rootView, so an id on the root view itself would not satisfy
      // this lookup.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shapeDz;
      ShapeTextView shapeDz = ViewBindings.findChildViewById(rootView, id);
      if (shapeDz == null) {
        break missingId;
      }

      id = R.id.shapeNew;
      ShapeTextView shapeNew = ViewBindings.findChildViewById(rootView, id);
      if (shapeNew == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // At this point all thirteen locals are non-null, so the result has no empty fields.
      return new FragmentAiZoneBinding((LinearLayout) rootView, linear1, linear2, linear3, linear4,
          linear5, recyclerview, recyclerview2, refreshLayout, shapeDz, shapeNew, tvAll, tvEmpty,
          tvHelp);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
