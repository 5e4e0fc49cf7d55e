/*
 * Binds the dialog_graphic_code layout, whose only required child is a WebView, to a typed field.
 * The inflate overloads inflate the layout and pass the root to bind, which either returns an
 * instance holding the root and the WebView or throws naming the missing ID.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;

public final class DialogGraphicCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView dialogWebView;

  private DialogGraphicCodeBinding(@NonNull LinearLayout rootView,
      @NonNull WebView dialogWebView) {
    this.rootView = rootView;
    this.dialogWebView = dialogWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGraphicCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGraphicCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, with attach false; a true attachToParent adds the
    // root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_graphic_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGraphicCodeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break is taken only when dialogWebView is absent, so the error can
    // only name that ID.
    missingId: {
      id = R.id.dialogWebView;
      WebView dialogWebView = ViewBindings.findChildViewById(rootView, id);
      if (dialogWebView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, or ClassCastException is
      // thrown.
      return new DialogGraphicCodeBinding((LinearLayout) rootView, dialogWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
