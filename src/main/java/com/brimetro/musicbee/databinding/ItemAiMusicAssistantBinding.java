/*
 * Wraps one inflated layout and gives typed, non-null references to its ShapeRelativeLayout root
 * and ten child views. Callers either inflate the layout through one of the two inflate methods,
 * which hand the new view to bind, or pass an existing view straight to bind. bind looks up every
 * required child by id, casts the root and calls the private constructor. An instance therefore
 * exists only once every lookup has succeeded.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeView;
import com.brimetro.musicbee.R;

public final class ItemAiMusicAssistantBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final ImageView ivDownLoad;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ShapeImageView ivMusic;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeView shape1;

  @NonNull
  public final ShapeView shape2;

  @NonNull
  public final ShapeView shape3;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this constructor, and only with views it has already checked for null, so
   * every field holds a found view.
   */
  private ItemAiMusicAssistantBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull ImageView ivDownLoad, @NonNull ImageView ivGif, @NonNull ShapeImageView ivMusic,
      @NonNull ImageView ivShare, @NonNull ImageView ivVideo, @NonNull RecyclerView recyclerView,
      @NonNull ShapeView shape1, @NonNull ShapeView shape2, @NonNull ShapeView shape3,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivDownLoad = ivDownLoad;
    this.ivGif = ivGif;
    this.ivMusic = ivMusic;
    this.ivShare = ivShare;
    this.ivVideo = ivVideo;
    this.recyclerView = recyclerView;
    this.shape1 = shape1;
    this.shape2 = shape2;
    this.shape3 = shape3;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMusicAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMusicAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by addView afterwards; parent is
    // still passed so the root's layout params are generated for that parent. When attachToParent
    // is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_ai_music_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMusicAssistantBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id of the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if ivGif and tvName are both
      // absent, the error names ivGif only.
      id = R.id.ivDownLoad;
      ImageView ivDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivDownLoad == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      ShapeImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shape1;
      ShapeView shape1 = ViewBindings.findChildViewById(rootView, id);
      if (shape1 == null) {
        break missingId;
      }

      id = R.id.shape2;
      ShapeView shape2 = ViewBindings.findChildViewById(rootView, id);
      if (shape2 == null) {
        break missingId;
      }

      id = R.id.shape3;
      ShapeView shape3 = ViewBindings.findChildViewById(rootView, id);
      if (shape3 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a
      // ShapeRelativeLayout, even when all ten children were found.
      return new ItemAiMusicAssistantBinding((ShapeRelativeLayout) rootView, ivDownLoad, ivGif,
          ivMusic, ivShare, ivVideo, recyclerView, shape1, shape2, shape3, tvName);
    }
    // The message gives the resource name, such as com.brimetro.musicbee:id/ivGif, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the labeled block was left by a break; the exception is unchecked, so
    // neither inflate nor bind declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
