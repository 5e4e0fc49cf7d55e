/*
 * Provides typed references to eight views of the activity_creation_square layout under a
 * LinearLayout root: a FrameLayout, an ImageView, a RecyclerView, a SmartRefreshLayout and four
 * TextViews. Either inflate overload inflates the layout, optionally adds it to a parent, and
 * passes the root to bind. bind looks up the eight ids in a fixed order and constructs the holder
 * only if all are present. Any absent id ends the lookups and raises a NullPointerException
 * carrying its resource name.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of layout activity_creation_square, rooted at a LinearLayout.
 */
public final class ActivityCreationSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the underscored id fl_container_mini, the same id that ActivityAiBgm2Binding binds
   * to its own flContainerMini field.
   */
  @NonNull
  public final FrameLayout flContainerMini;

  @NonNull
  public final ImageView ivBack;

  /**
   * Both the field and the id are the all-lowercase recyclerview, unlike the recyclerView id that
   * the black-list and blockchain bindings look up.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Takes nine arguments: the root followed by the eight views in lookup order.
   */
  private ActivityCreationSquareBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainerMini, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.flContainerMini = flContainerMini;
    this.ivBack = ivBack;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreationSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityCreationSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_creation_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout; otherwise the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityCreationSquareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container_mini;
      FrameLayout flContainerMini = ViewBindings.findChildViewById(rootView, id);
      if (flContainerMini == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Because this searches for recyclerview rather than recyclerView, a layout using the
      // camel-case id fails here, and the message shows the lowercase name.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // tvEmpty is the last lookup, so it is searched only when the seven views before it were all
      // found.
      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityCreationSquareBinding((LinearLayout) rootView, flContainerMini, ivBack,
          recyclerview, refreshLayout, tv1, tv2, tv3, tvEmpty);
    }
    // The break leaves id at the failed lookup, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
