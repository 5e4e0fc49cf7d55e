/*
 * Wraps one inflated layout with a RelativeLayout root and two required ImageView children, ivZone
 * and ivZone2. Both inflate methods pass the new view to bind, which checks ivZone and then
 * ivZone2. It builds the binding only if both exist, and otherwise throws with the name of the
 * first missing id.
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

public final class ItemAiZoneTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivZone;

  @NonNull
  public final ImageView ivZone2;

  private ItemAiZoneTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivZone,
      @NonNull ImageView ivZone2) {
    this.rootView = rootView;
    this.ivZone = ivZone;
    this.ivZone2 = ivZone2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiZoneTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned detached and with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiZoneTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so the binding can be built from the returned root
    // itself; attaching is a separate addView step.
    View root = inflater.inflate(R.layout.item_ai_zone_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiZoneTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivZone;
      ImageView ivZone = ViewBindings.findChildViewById(rootView, id);
      if (ivZone == null) {
        break missingId;
      }

      id = R.id.ivZone2;
      ImageView ivZone2 = ViewBindings.findChildViewById(rootView, id);
      if (ivZone2 == null) {
        break missingId;
      }

      return new ItemAiZoneTabBinding((RelativeLayout) rootView, ivZone, ivZone2);
    }
    // If both children are missing, id holds ivZone here, since ivZone is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
