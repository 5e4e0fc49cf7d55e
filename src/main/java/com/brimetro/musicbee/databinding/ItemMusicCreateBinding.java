/*
 * Binds the item_music_create layout to typed references for its eleven required child views, so
 * callers can reach them without repeated lookups. A binding comes either from inflate, which
 * inflates the layout and passes the new root to bind, or from bind alone when a view already
 * exists. bind resolves every child once, and the private constructor stores them in final fields.
 * A layout that lacks any required ID fails inside bind with a NullPointerException naming that
 * ID, rather than later when the view is first used.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public final class ItemMusicCreateBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the supplied view to RelativeLayout for this field, so a
   * root of any other class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivUpLoad;

  @NonNull
  public final LinearLayout linearFlag;

  @NonNull
  public final ShapeView shape3;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ShapeTextView tvHcFail;

  @NonNull
  public final ShapeTextView tvHcIng;

  @NonNull
  public final ShapeImageView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeImageView tvPlay;

  /**
   * Private, so instances come only from bind after every child has been found non-null. The
   * fields therefore never hold null.
   */
  private ItemMusicCreateBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView img,
      @NonNull ImageView ivGif, @NonNull ImageView ivUpLoad, @NonNull LinearLayout linearFlag,
      @NonNull ShapeView shape3, @NonNull TextView tvDuration, @NonNull ShapeTextView tvHcFail,
      @NonNull ShapeTextView tvHcIng, @NonNull ShapeImageView tvMore, @NonNull TextView tvName,
      @NonNull ShapeImageView tvPlay) {
    this.rootView = rootView;
    this.img = img;
    this.ivGif = ivGif;
    this.ivUpLoad = ivUpLoad;
    this.linearFlag = linearFlag;
    this.shape3 = shape3;
    this.tvDuration = tvDuration;
    this.tvHcFail = tvHcFail;
    this.tvHcIng = tvHcIng;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no parent-generated layout parameters are
    // applied to the root. Use the three-argument form when the row will sit inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build layout parameters for that
    // parent without adding the view. Whether to add it is then decided separately by
    // attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_music_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a required ID is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemMusicCreateBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found. For example, if only tvName is absent, the nine lookups before it succeed, id stays
      // R.id.tvName, and the message reports that resource name.
      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivUpLoad;
      ImageView ivUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivUpLoad == null) {
        break missingId;
      }

      id = R.id.linearFlag;
      LinearLayout linearFlag = ViewBindings.findChildViewById(rootView, id);
      if (linearFlag == null) {
        break missingId;
      }

      id = R.id.shape3;
      ShapeView shape3 = ViewBindings.findChildViewById(rootView, id);
      if (shape3 == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvHcFail;
      ShapeTextView tvHcFail = ViewBindings.findChildViewById(rootView, id);
      if (tvHcFail == null) {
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

      // Reached only when all eleven lookups returned non-null.
      return new ItemMusicCreateBinding((RelativeLayout) rootView, img, ivGif, ivUpLoad,
          linearFlag, shape3, tvDuration, tvHcFail, tvHcIng, tvMore, tvName, tvPlay);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message reads as a
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
