/*
 * Binds the adapter_music_score layout, a RelativeLayout root holding the two ImageViews ivCancle
 * and ivUpLoadImg, into a typed holder. inflate inflates the layout and passes the root to bind.
 * bind requires both ids and throws NullPointerException naming the first one missing.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;

public final class AdapterMusicScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancle;

  @NonNull
  public final ImageView ivUpLoadImg;

  private AdapterMusicScoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancle,
      @NonNull ImageView ivUpLoadImg) {
    this.rootView = rootView;
    this.ivCancle = ivCancle;
    this.ivUpLoadImg = ivUpLoadImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMusicScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMusicScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToParent false gives the root layout params suited to parent
    // without adding it, so the caller can add the view later.
    View root = inflater.inflate(R.layout.adapter_music_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMusicScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_cancle;
      ImageView ivCancle = ViewBindings.findChildViewById(rootView, id);
      if (ivCancle == null) {
        break missingId;
      }

      id = R.id.iv_up_load_img;
      ImageView ivUpLoadImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUpLoadImg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; otherwise
      // ClassCastException is thrown after both lookups pass.
      return new AdapterMusicScoreBinding((RelativeLayout) rootView, ivCancle, ivUpLoadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
