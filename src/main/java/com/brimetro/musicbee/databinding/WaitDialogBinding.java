/*
 * Binds the wait_dialog tree, a CardView root with one required TextView, tvWaitMessage. inflate
 * builds the tree from that layout, optionally adds it to a parent, and calls bind. bind returns a
 * binding only when tvWaitMessage is found under the root.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;

public final class WaitDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvWaitMessage;

  private WaitDialogBinding(@NonNull CardView rootView, @NonNull TextView tvWaitMessage) {
    this.rootView = rootView;
    this.tvWaitMessage = tvWaitMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, leaving the caller to decide where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. addView below attaches it only
    // on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitDialogBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_wait_message;
      TextView tvWaitMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitMessage == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException if the layout's root is another view type.
      return new WaitDialogBinding((CardView) rootView, tvWaitMessage);
    }
    // getResourceName yields the full name, for example
    // "com.brimetro.musicbee:id/tv_wait_message".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
