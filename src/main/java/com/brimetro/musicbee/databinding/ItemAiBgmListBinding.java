/*
 * Gives typed access to the item_ai_bgm_list layout: a RelativeLayout root plus seven children,
 * among them a rounded image, several text views and two ShapeImageViews. inflate builds the tree
 * from the layout resource, optionally adds it to a parent, and then delegates to bind. bind
 * resolves every child under the root by id before building the instance, so a binding never
 * exists with some views unresolved. A missing id stops the lookups, and the id that failed is
 * turned into a readable resource name for the exception.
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

public final class ItemAiBgmListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final LinearLayout linearFlag;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ShapeTextView tvHcIng;

  @NonNull
  public final ShapeImageView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeImageView tvPlay;

  private ItemAiBgmListBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView img,
      @NonNull LinearLayout linearFlag, @NonNull TextView tvDuration,
      @NonNull ShapeTextView tvHcIng, @NonNull ShapeImageView tvMore, @NonNull TextView tvName,
      @NonNull ShapeImageView tvPlay) {
    this.rootView = rootView;
    this.img = img;
    this.linearFlag = linearFlag;
    this.tvDuration = tvDuration;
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
  public static ItemAiBgmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBgmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater only uses the parent to build layout params. The
    // returned view is therefore the layout root itself, which is what bind expects to receive and
    // cast.
    View root = inflater.inflate(R.layout.item_ai_bgm_list, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent must be true only when a parent is supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBgmListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookups run in field order starting with img. When several ids are absent, only the
    // earliest one is reported.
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

      // Every local here is non-null, which is why the @NonNull fields hold. The root must really
      // be a RelativeLayout, or the cast fails.
      return new ItemAiBgmListBinding((RelativeLayout) rootView, img, linearFlag, tvDuration,
          tvHcIng, tvMore, tvName, tvPlay);
    }
    // id still holds the value from the lookup that broke out of the block, so the exception names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
