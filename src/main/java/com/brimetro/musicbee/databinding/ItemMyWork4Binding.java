/*
 * Binds the item_my_work4 layout, a LinearLayout root holding two ImageViews, two ShapeTextViews
 * and two TextViews, to typed public fields so callers need not repeat findViewById. Callers
 * either go through inflate, which builds the view tree and hands its root to bind, or call bind
 * on a view already inflated from the same layout. bind resolves the children one by one in a
 * fixed order and stops at the first missing one. It constructs the binding only after all six
 * have been found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ItemMyWork4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivConfTypeId;

  @NonNull
  public final ShapeTextView shapeDel;

  @NonNull
  public final ShapeTextView shapeEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReason;

  /**
   * Private, so instances come only from bind, which has already checked every child reference for
   * null.
   */
  private ItemMyWork4Binding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivConfTypeId, @NonNull ShapeTextView shapeDel,
      @NonNull ShapeTextView shapeEdit, @NonNull TextView tvName, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivConfTypeId = ivConfTypeId;
    this.shapeDel = shapeDel;
    this.shapeEdit = shapeEdit;
    this.tvName = tvName;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWork4Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWork4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent is still
    // used to build layout params for the root. Attaching is done just below, and only when asked
    // for.
    View root = inflater.inflate(R.layout.item_my_work4, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException on the next line, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWork4Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can report which one is missing.
    int id;
    // On the first lookup that returns null, control breaks out of this block with id still naming
    // that view, and construction below is skipped.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivConfTypeId;
      ImageView ivConfTypeId = ViewBindings.findChildViewById(rootView, id);
      if (ivConfTypeId == null) {
        break missingId;
      }

      id = R.id.shapeDel;
      ShapeTextView shapeDel = ViewBindings.findChildViewById(rootView, id);
      if (shapeDel == null) {
        break missingId;
      }

      id = R.id.shapeEdit;
      ShapeTextView shapeEdit = ViewBindings.findChildViewById(rootView, id);
      if (shapeEdit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Binding a view tree from a different layout
      // throws ClassCastException here.
      return new ItemMyWork4Binding((LinearLayout) rootView, iv, ivConfTypeId, shapeDel, shapeEdit,
          tvName, tvReason);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
