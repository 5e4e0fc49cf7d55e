/*
 * Keeps the recyclerView, refreshLayout and tvEmpty views of fragment_my_sell in final fields,
 * found once by bind. Either inflate overload inflates the layout and binds it. A missing view
 * makes bind throw a NullPointerException with the missing id's resource name instead of
 * returning.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of layout fragment_my_sell, rooted at a LinearLayout.
 */
public final class FragmentMySellBinding implements ViewBinding {
  /**
   * This is the root passed to bind, exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The constructor is private; instances exist only once bind has found every view.
   */
  private FragmentMySellBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySellBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's LayoutParams; attach false leaves attachment to the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_my_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySellBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in a fixed order. If refreshLayout is missing, recyclerView was found,
    // tvEmpty is skipped, and the exception names refreshLayout.
    missingId: {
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

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // This point is reached only with all three views non-null; the cast requires a LinearLayout
      // root.
      return new FragmentMySellBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          tvEmpty);
    }
    // On this path id is the first id that findChildViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
