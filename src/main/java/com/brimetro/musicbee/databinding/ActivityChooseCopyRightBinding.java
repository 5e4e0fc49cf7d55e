/*
 * Binds the activity_choose_copy_right layout, a LinearLayout root, to seven views: a back image,
 * a RecyclerView, a RelativeLayout called relative, the tvAddCopyright and tvSure shaped text
 * views, and tvEmpty and tvTitle. The inflate overloads create the tree and pass it to bind, which
 * requires all seven ids and reports the first missing one in a NullPointerException.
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

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityChooseCopyRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ShapeTextView tvAddCopyright;

  /**
   * Required like every other field, so the layout must contain tvEmpty even when it is not shown.
   * A view whose visibility is gone is still found by id.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ShapeTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private ActivityChooseCopyRightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relative, @NonNull ShapeTextView tvAddCopyright,
      @NonNull TextView tvEmpty, @NonNull ShapeTextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.relative = relative;
    this.tvAddCopyright = tvAddCopyright;
    this.tvEmpty = tvEmpty;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCopyRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters are resolved for the root, and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCopyRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent but is not attached by the inflater. addView
    // attaches it only when asked, so a null parent works only with attachToParent false.
    View root = inflater.inflate(R.layout.activity_choose_copy_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCopyRightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Seven lookups run in field order; the return is reached only when none yields null.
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

      id = R.id.relative;
      // relative is typed as RelativeLayout, so the view under this id must be a RelativeLayout or
      // subclass, otherwise the assignment throws ClassCastException.
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tvAddCopyright;
      ShapeTextView tvAddCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCopyright == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityChooseCopyRightBinding((LinearLayout) rootView, ivBack, recyclerView,
          relative, tvAddCopyright, tvEmpty, tvSure, tvTitle);
    }
    // With recyclerView missing, for example, the first check passes and the second breaks out
    // with id set to recyclerView, so the message ends in package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
