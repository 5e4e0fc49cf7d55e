/*
 * Binds the views of layout_mini_music when that layout is inflated straight into an existing
 * parent rather than as a standalone tree. Unlike the other bindings here, inflate takes a
 * required parent, adds the layout's views to it, and binds against the parent. The binding's root
 * is therefore the caller's container and is typed only as View. Six children are looked up,
 * ending in a RollTextView.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.view.RollTextView;

public final class LayoutMiniMusicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ShapeableImageView ivMiniBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RollTextView tvName;

  private LayoutMiniMusicBinding(@NonNull View rootView, @NonNull ImageView imageView20,
      @NonNull RoundedImageView ivCover, @NonNull ShapeableImageView ivMiniBg,
      @NonNull ImageView ivPlay, @NonNull RelativeLayout relative1, @NonNull RollTextView tvName) {
    this.rootView = rootView;
    this.imageView20 = imageView20;
    this.ivCover = ivCover;
    this.ivMiniBg = ivMiniBg;
    this.ivPlay = ivPlay;
    this.relative1 = relative1;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMiniMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The guard is explicit because the parent is mandatory: the layout is inflated into it and it
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the parent, not the
    // layout's own top element, is what bind receives and searches.
    inflater.inflate(R.layout.layout_mini_music, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMiniMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mini_bg;
      ShapeableImageView ivMiniBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniBg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RollTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View whose descendants carry these six ids can
      // be bound.
      return new LayoutMiniMusicBinding(rootView, imageView20, ivCover, ivMiniBg, ivPlay, relative1,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
