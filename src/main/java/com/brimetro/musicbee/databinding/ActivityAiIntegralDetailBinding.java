/*
 * Wraps the six child views of the activity_ai_integral_detail layout, whose top view is a
 * LinearLayout. inflate reads the layout and calls bind. bind finds each id in turn and either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAiIntegralDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts to this type, so the layout's top view must
   * match.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeBg;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvEmpty;

  private ActivityAiIntegralDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativeBg,
      @NonNull TextView toolbarTitle, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relativeBg = relativeBg;
    this.toolbarTitle = toolbarTitle;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own top view and not the parent;
    // attaching, if asked for, is done below.
    View root = inflater.inflate(R.layout.activity_ai_integral_detail, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a LinearLayout fails at the cast even when all six views are found.
   */
  @NonNull
  public static ActivityAiIntegralDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in this order and stop at the first miss; the id variable keeps that miss for
      // the message after the block.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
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

      id = R.id.relative_bg;
      RelativeLayout relativeBg = ViewBindings.findChildViewById(rootView, id);
      if (relativeBg == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the arguments must keep the constructor's
      // parameter order.
      return new ActivityAiIntegralDetailBinding((LinearLayout) rootView, backBtn, recyclerView,
          refreshLayout, relativeBg, toolbarTitle, tvEmpty);
    }
    // For example, "com.brimetro.musicbee:id/back_btn" if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails when bind runs, not on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
