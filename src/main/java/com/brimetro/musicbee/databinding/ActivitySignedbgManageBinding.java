/*
 * Binds activity_signedbg_manage, whose LinearLayout root holds a back ImageView, a RecyclerView
 * and two TextViews that this class exposes as final fields. inflate creates the tree and hands it
 * to bind, which finds the four ids in order and builds the binding only if each exists. Otherwise
 * it throws a NullPointerException named after the first missing id.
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

/**
 * Typed handles to the views of layout activity_signedbg_manage, rooted at a LinearLayout.
 */
public final class ActivitySignedbgManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAddCopyright;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with four views already verified as non-null.
   */
  private ActivitySignedbgManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAddCopyright,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvAddCopyright = tvAddCopyright;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignedbgManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and, when attachToParent is set, adds the root to parent itself, so
   * bind receives the layout root; parent must then be non-null.
   */
  @NonNull
  public static ActivitySignedbgManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_signedbg_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignedbgManageBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the missing view.
    int id;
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

      id = R.id.tvAddCopyright;
      TextView tvAddCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCopyright == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivitySignedbgManageBinding((LinearLayout) rootView, ivBack, recyclerView,
          tvAddCopyright, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
