/*
 * Binds R.layout.activity_musician_dynamics to a back ImageView, a RecyclerView and a TextView at
 * tvEmpty, rooted at a LinearLayout. inflate builds the tree, and bind resolves the three ids in
 * order. bind then either constructs the unchanging binding or throws for the first id not found.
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
 * Typed handles to the views of layout activity_musician_dynamics, rooted at a LinearLayout.
 */
public final class ActivityMusicianDynamicsBinding implements ViewBinding {
  /**
   * Final like every field, so a binding always refers to the one tree it was built from;
   * re-inflating needs a new binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityMusicianDynamicsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicianDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicianDynamicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a fresh tree, so two bindings from this method never share views.
    View root = inflater.inflate(R.layout.activity_musician_dynamics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicianDynamicsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, so an id placed on the root would count as missing.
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

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityMusicianDynamicsBinding((LinearLayout) rootView, ivBack, recyclerView,
          tvEmpty);
    }
    // Throws instead of returning null, so callers can rely on bind never yielding a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
