/*
 * Wraps the popup_home_tab layout: inflate builds the view tree from that layout and hands its
 * root to bind, which finds the two ShapeEditText fields, the RecyclerView and four ShapeTextView
 * children by id and keeps them in final fields. The root must be a LinearLayout, and it is stored
 * twice, as rootView and as rttItem. Callers reach the widgets through the public fields and the
 * root through getRoot. A layout missing any required id makes bind throw rather than return a
 * partial binding.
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

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class PopupHomeTabBinding implements ViewBinding {
  /**
   * Returned by getRoot; once bind has run it is the same object as rttItem.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeEditText edit1;

  @NonNull
  public final ShapeEditText edit2;

  @NonNull
  public final RecyclerView recyclerView1;

  /**
   * Not filled by a child lookup: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout rttItem;

  @NonNull
  public final ShapeTextView tv1;

  @NonNull
  public final ShapeTextView tv2;

  @NonNull
  public final ShapeTextView tvClear;

  @NonNull
  public final ShapeTextView tvSure;

  private PopupHomeTabBinding(@NonNull LinearLayout rootView, @NonNull ShapeEditText edit1,
      @NonNull ShapeEditText edit2, @NonNull RecyclerView recyclerView1,
      @NonNull LinearLayout rttItem, @NonNull ShapeTextView tv1, @NonNull ShapeTextView tv2,
      @NonNull ShapeTextView tvClear, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.recyclerView1 = recyclerView1;
    this.rttItem = rttItem;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvClear = tvClear;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the tree is left detached and LayoutInflater ignores the
    // layout_ attributes on its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root. Attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomeTabBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.edit1;
      ShapeEditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      ShapeEditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      // The root doubles as rttItem, so no id check applies to it. This cast, like the one at the
      // return, throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rttItem = (LinearLayout) rootView;

      id = R.id.tv1;
      ShapeTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      ShapeTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvClear;
      ShapeTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new PopupHomeTabBinding((LinearLayout) rootView, edit1, edit2, recyclerView1,
          rttItem, tv1, tv2, tvClear, tvSure);
    }
    // id still holds the first lookup that failed. A missing edit2, for example, reports a name
    // like "com.brimetro.musicbee:id/edit2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
