/*
 * Binds the item_ai_integral_detail layout: a RelativeLayout root with three TextViews, tvName,
 * tvQuantity and tvTime. The inflate overloads inflate the layout resource and then delegate to
 * bind. bind resolves all three views by id before constructing the binding, so an instance always
 * holds non-null views. The first id that cannot be found is reported by resource name in a
 * NullPointerException.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;

public final class ItemAiIntegralDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTime;

  private ItemAiIntegralDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvQuantity, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiIntegralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiIntegralDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from the parent. The call
    // still returns the root itself for bind.
    View root = inflater.inflate(R.layout.item_ai_integral_detail, parent, false);
    if (attachToParent) {
      // This step requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiIntegralDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This runs only once tvName, tvQuantity and tvTime were all found. The cast requires the
      // root to be a RelativeLayout.
      return new ItemAiIntegralDetailBinding((RelativeLayout) rootView, tvName, tvQuantity, tvTime);
    }
    // For example, if tvName and tvQuantity exist but tvTime does not, id is R.id.tvTime here and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
