/*
 * Binds the view_quicklogin tree, a FrameLayout root with one required TextView, tvLogin. inflate
 * builds the tree and passes it to bind, which finds tvLogin below the root. bind returns a
 * binding holding both, or throws naming the missing id.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;

public final class ViewQuickloginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLogin;

  private ViewQuickloginBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added by the addView below, so parent must not be null
    // then.
    View root = inflater.inflate(R.layout.view_quicklogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickloginBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_login;
      // The search covers views below rootView, not rootView itself, so this id must sit on a
      // descendant.
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast sets getRoot's FrameLayout type; a root of another class throws
      // ClassCastException.
      return new ViewQuickloginBinding((FrameLayout) rootView, tvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
