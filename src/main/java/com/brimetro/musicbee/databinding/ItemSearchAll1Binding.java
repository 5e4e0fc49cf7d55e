/*
 * Binds the item_search_all_1 layout, a LinearLayout root with a RecyclerView, a TextView and a
 * plain View, to typed public fields. inflate builds the tree and hands its root to bind, which
 * also works on a view inflated elsewhere from the same layout. bind looks up recyclerView,
 * tvMoreMarket and viewLine in that order. A missing one makes bind throw a NullPointerException
 * carrying its resource name, otherwise the binding is built.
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

public final class ItemSearchAll1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMoreMarket;

  /**
   * Typed only as View, so just the base View API is available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, after all three children were found.
   */
  private ItemSearchAll1Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMoreMarket, @NonNull View viewLine) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvMoreMarket = tvMoreMarket;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAll1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAll1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps attaching to the explicit addView below, while a parent still determines
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_search_all_1, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAll1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // Each lookup that fails breaks out with id naming that child, skipping the later lookups and
    // construction.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMoreMarket;
      TextView tvMoreMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreMarket == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ItemSearchAll1Binding((LinearLayout) rootView, recyclerView, tvMoreMarket,
          viewLine);
    }
    // Builds the error from the resource name of the failing id, so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
