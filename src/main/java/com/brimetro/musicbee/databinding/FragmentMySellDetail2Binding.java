/*
 * Binds a LinearLayout-rooted view tree to its edit container, its list and its pull-to-refresh
 * wrapper by id. inflate inflates the layout detached, adds the root to the parent only when
 * asked, and then defers to bind. bind looks up linerEdit, recyclerView and refreshLayout in that
 * order and throws on the first one absent, so callers never receive a partial binding.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of layout fragment_my_sell_detail2, rooted at a LinearLayout.
 */
public final class FragmentMySellDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linerEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMySellDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linerEdit, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.linerEdit = linerEdit;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySellDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have no container to resolve
    // against, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySellDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_sell_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySellDetail2Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed and feeds
    // the message below.
    missingId: {
      id = R.id.linerEdit;
      LinearLayout linerEdit = ViewBindings.findChildViewById(rootView, id);
      if (linerEdit == null) {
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

      // The cast succeeds only for a LinearLayout root; any other root type throws
      // ClassCastException.
      return new FragmentMySellDetail2Binding((LinearLayout) rootView, linerEdit, recyclerView,
          refreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
