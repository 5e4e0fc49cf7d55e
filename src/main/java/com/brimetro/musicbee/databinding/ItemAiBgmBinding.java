/*
 * Binds the item_ai_bgm layout to typed fields for its ShapeLinearLayout root and six child views.
 * Both inflate overloads end in bind, which looks up each child by id under the root and passes
 * them to the private constructor. A caller can also inflate the tree elsewhere and call bind
 * directly. Whichever path is used, a layout missing any listed id fails with a
 * NullPointerException that names the first absent id.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ItemAiBgmBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivXl;

  @NonNull
  public final RelativeLayout reXl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ShapeTextView tvText;

  @NonNull
  public final TextView tvTitle;

  private ItemAiBgmBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView ivDel,
      @NonNull ImageView ivXl, @NonNull RelativeLayout reXl, @NonNull RecyclerView recyclerview,
      @NonNull ShapeTextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivXl = ivXl;
    this.reXl = reXl;
    this.recyclerview = recyclerview;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false lets it build layout params for the
    // root from the parent without adding the root. Attaching separately keeps bind working on the
    // inflated root rather than on the parent.
    View root = inflater.inflate(R.layout.item_ai_bgm, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBgmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivXl;
      ImageView ivXl = ViewBindings.findChildViewById(rootView, id);
      if (ivXl == null) {
        break missingId;
      }

      id = R.id.reXl;
      RelativeLayout reXl = ViewBindings.findChildViewById(rootView, id);
      if (reXl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ShapeTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only if all six lookups found a view. The cast throws ClassCastException
      // if bind was given a root of another type.
      return new ItemAiBgmBinding((ShapeLinearLayout) rootView, ivDel, ivXl, reXl, recyclerview,
          tvText, tvTitle);
    }
    // Control arrives here only through a break. For example, if ivDel is found but ivXl is
    // absent, id still holds R.id.ivXl, so the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
