/*
 * Binds the activity_my_income layout to typed fields: a back image, a RecyclerView, a
 * SmartRefreshLayout, a ShapeTextView and four TextViews (tvContrct, tvEmpty, tvLj, tvPrice).
 * inflate creates the tree and forwards it to bind. bind checks eight ids in declaration order and
 * constructs the binding only if all are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of layout activity_my_income, rooted at a LinearLayout.
 */
public final class ActivityMyIncomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as ShapeTextView rather than TextView, so if R.id.shapeWithdrawal names a plain
   * TextView, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeTextView shapeWithdrawal;

  @NonNull
  public final TextView tvContrct;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLj;

  @NonNull
  public final TextView tvPrice;

  private ActivityMyIncomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ShapeTextView shapeWithdrawal, @NonNull TextView tvContrct,
      @NonNull TextView tvEmpty, @NonNull TextView tvLj, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shapeWithdrawal = shapeWithdrawal;
    this.tvContrct = tvContrct;
    this.tvEmpty = tvEmpty;
    this.tvLj = tvLj;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added with addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyIncomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor. id is always assigned just
    // before its lookup, so after a break it names exactly the view that was missing, e.g.
    // R.id.shapeWithdrawal if only that one is absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shapeWithdrawal;
      ShapeTextView shapeWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (shapeWithdrawal == null) {
        break missingId;
      }

      id = R.id.tvContrct;
      TextView tvContrct = ViewBindings.findChildViewById(rootView, id);
      if (tvContrct == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvLj;
      TextView tvLj = ViewBindings.findChildViewById(rootView, id);
      if (tvLj == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityMyIncomeBinding((LinearLayout) rootView, ivBack, recyclerView,
          refreshLayout, shapeWithdrawal, tvContrct, tvEmpty, tvLj, tvPrice);
    }
    // The missing view is reported by resource name, not by raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
