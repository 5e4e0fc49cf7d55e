/*
 * Provides typed, non-null references to the RelativeLayout root of one inflated layout and its
 * eight child views, among them three ShapeTextView and two ShapeImageView instances. Either
 * inflate method inflates the layout and passes the result to bind; bind can also be called on a
 * view inflated elsewhere. bind resolves each child by id in field order, and the private
 * constructor runs only when all eight were found.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public final class ItemAiSeparateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ShapeTextView tvFl;

  @NonNull
  public final ShapeTextView tvHcIng;

  @NonNull
  public final ShapeImageView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeImageView tvPlay;

  @NonNull
  public final ShapeTextView tvReTry;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ItemAiSeparateBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView img,
      @NonNull LinearLayout linear, @NonNull ShapeTextView tvFl, @NonNull ShapeTextView tvHcIng,
      @NonNull ShapeImageView tvMore, @NonNull TextView tvName, @NonNull ShapeImageView tvPlay,
      @NonNull ShapeTextView tvReTry) {
    this.rootView = rootView;
    this.img = img;
    this.linear = linear;
    this.tvFl = tvFl;
    this.tvHcIng = tvHcIng;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvReTry = tvReTry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiSeparateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiSeparateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; parent only shapes the layout params, and adding to it
    // is left to the check below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.item_ai_separate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiSeparateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the missing view's id, skipping
    // the return below.
    missingId: {
      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.tvFl;
      ShapeTextView tvFl = ViewBindings.findChildViewById(rootView, id);
      if (tvFl == null) {
        break missingId;
      }

      id = R.id.tvHcIng;
      ShapeTextView tvHcIng = ViewBindings.findChildViewById(rootView, id);
      if (tvHcIng == null) {
        break missingId;
      }

      id = R.id.tvMore;
      // findChildViewById is generic, so the declared type here decides how the found view is
      // cast; a view of another class would fail with ClassCastException at this assignment.
      ShapeImageView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      ShapeImageView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvReTry;
      ShapeTextView tvReTry = ViewBindings.findChildViewById(rootView, id);
      if (tvReTry == null) {
        break missingId;
      }

      return new ItemAiSeparateBinding((RelativeLayout) rootView, img, linear, tvFl, tvHcIng,
          tvMore, tvName, tvPlay, tvReTry);
    }
    // Builds the message from the resource name of the first missing id, then throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
