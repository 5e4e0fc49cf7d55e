/*
 * Maps the item_ai_cover_song layout onto eleven typed child fields under a RelativeLayout root.
 * Its children include three separately bound ShapeTextViews, tvReTry, tvReTry2 and tvReTry3,
 * alongside tvHc and tvHcIng. inflate always goes through bind, so the view tree and the binding
 * are created together. bind checks each id in a fixed sequence and builds the object only after
 * the last check passes. Any gap in the layout ends in a NullPointerException naming the first id
 * not found, never in a partly filled binding.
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

public final class ItemAiCoverSongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final LinearLayout linearFlag;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ShapeTextView tvHc;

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

  @NonNull
  public final ShapeTextView tvReTry2;

  @NonNull
  public final ShapeTextView tvReTry3;

  private ItemAiCoverSongBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView img,
      @NonNull LinearLayout linearFlag, @NonNull TextView tvDuration, @NonNull ShapeTextView tvHc,
      @NonNull ShapeTextView tvHcIng, @NonNull ShapeImageView tvMore, @NonNull TextView tvName,
      @NonNull ShapeImageView tvPlay, @NonNull ShapeTextView tvReTry,
      @NonNull ShapeTextView tvReTry2, @NonNull ShapeTextView tvReTry3) {
    this.rootView = rootView;
    this.img = img;
    this.linearFlag = linearFlag;
    this.tvDuration = tvDuration;
    this.tvHc = tvHc;
    this.tvHcIng = tvHcIng;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
    this.tvReTry = tvReTry;
    this.tvReTry2 = tvReTry2;
    this.tvReTry3 = tvReTry3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiCoverSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiCoverSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Because
    // attach is false, the call returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_ai_cover_song, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here, so a null parent combined with attachToParent true
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiCoverSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // All eleven lookups share one labelled block, so any break skips the constructor call and
    // jumps straight to the throw below. The order matters for reporting: with both tvHc and
    // tvReTry3 missing, the loop stops at tvHc, and only tvHc is named.
    missingId: {
      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.linearFlag;
      LinearLayout linearFlag = ViewBindings.findChildViewById(rootView, id);
      if (linearFlag == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvHc;
      ShapeTextView tvHc = ViewBindings.findChildViewById(rootView, id);
      if (tvHc == null) {
        break missingId;
      }

      id = R.id.tvHcIng;
      ShapeTextView tvHcIng = ViewBindings.findChildViewById(rootView, id);
      if (tvHcIng == null) {
        break missingId;
      }

      id = R.id.tvMore;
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

      id = R.id.tvReTry2;
      ShapeTextView tvReTry2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReTry2 == null) {
        break missingId;
      }

      id = R.id.tvReTry3;
      ShapeTextView tvReTry3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReTry3 == null) {
        break missingId;
      }

      // This is reached only if all eleven lookups succeeded. The cast requires that the inflated
      // or supplied root is a RelativeLayout.
      return new ItemAiCoverSongBinding((RelativeLayout) rootView, img, linearFlag, tvDuration,
          tvHc, tvHcIng, tvMore, tvName, tvPlay, tvReTry, tvReTry2, tvReTry3);
    }
    // The numeric id from the failed lookup is turned into its resource name, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
