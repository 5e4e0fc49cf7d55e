/*
 * Gives typed access to ten views of activity_upload under a LinearLayout root, among them a
 * SmartRefreshLayout, a RecyclerView, a FrameLayout container and three ShapeTextViews. inflate
 * builds the tree and calls bind, which searches for every id in order and constructs the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first missing
 * id. Because the constructor is private and only bind reaches it, every public field of an
 * instance is non-null.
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
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of layout activity_upload, rooted at a LinearLayout.
 */
public final class ActivityUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id fl_container_mini and typed only as FrameLayout, so whatever is placed inside it
   * is not part of this binding.
   */
  @NonNull
  public final FrameLayout flContainerMini;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUp;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout comes from the com.scwang smart refresh library; the refreshLayout id must
   * be on that type or the lookup's cast fails.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeTextView shape1;

  @NonNull
  public final ShapeTextView shape2;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Private and reached only from bind after all ten views are found; parameter order must match
   * the argument list there.
   */
  private ActivityUploadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainerMini, @NonNull ImageView ivBack, @NonNull ImageView ivUp,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ShapeTextView shape1, @NonNull ShapeTextView shape2, @NonNull TextView tvEmpty,
      @NonNull TextView tvName, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.flContainerMini = flContainerMini;
    this.ivBack = ivBack;
    this.ivUp = ivUp;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.shape1 = shape1;
    this.shape2 = shape2;
    this.tvEmpty = tvEmpty;
    this.tvName = tvName;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when asked, so bind receives the layout
   * root rather than the parent; parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBinding bind(@NonNull View rootView) {
    // Written before each lookup so the failure path knows which id was not found.
    int id;
    missingId: {
      // Checked first, so a layout lacking several ids reports fl_container_mini before any other.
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

      id = R.id.ivUp;
      ImageView ivUp = ViewBindings.findChildViewById(rootView, id);
      if (ivUp == null) {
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

      id = R.id.shape1;
      ShapeTextView shape1 = ViewBindings.findChildViewById(rootView, id);
      if (shape1 == null) {
        break missingId;
      }

      id = R.id.shape2;
      ShapeTextView shape2 = ViewBindings.findChildViewById(rootView, id);
      if (shape2 == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast requires activity_upload's root to be a LinearLayout.
      return new ActivityUploadBinding((LinearLayout) rootView, flContainerMini, ivBack, ivUp,
          recyclerView, refreshLayout, shape1, shape2, tvEmpty, tvName, tvSure);
    }
    // Resolves the failing id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
