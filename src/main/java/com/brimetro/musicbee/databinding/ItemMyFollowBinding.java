/*
 * Binds the item_my_follow layout, whose RelativeLayout root holds five required children, to
 * typed final fields. inflate inflates the layout and passes the root to bind. bind looks up img,
 * ivVip, tvFans, tvId and tvName in order and throws a NullPointerException naming the first ID it
 * cannot find. Otherwise it builds the binding through the private constructor with every view
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public final class ItemMyFollowBinding implements ViewBinding {
  /**
   * Set from the view given to bind and cast to RelativeLayout, so a root of another class fails
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  /**
   * The last three parameters are all TextView. Reordering them compiles but swaps which view each
   * field refers to, so keep them aligned with the call in bind.
   */
  private ItemMyFollowBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView img,
      @NonNull ImageView ivVip, @NonNull TextView tvFans, @NonNull TextView tvId,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.img = img;
    this.ivVip = ivVip;
    this.tvFans = tvFans;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Adding the view happens below when attachToParent
    // is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFollowBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id always holds the lookup being tried. If tvFans is absent, img and ivVip succeed, id
      // stays R.id.tvFans, and the message reports that name.
      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new ItemMyFollowBinding((RelativeLayout) rootView, img, ivVip, tvFans, tvId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
