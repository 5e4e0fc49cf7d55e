/*
 * Gives typed, non-null access to the four views of the activity_webview layout (BrowserView
 * browserView, ImageView ivBack, ProgressBar progressBar and TextView tvTitle) under a
 * LinearLayout root. Both inflate overloads inflate the layout and then pass the root to bind.
 * bind looks up each view by id and builds the binding only when every lookup succeeds; otherwise
 * it throws. The fields are set once in the private constructor, so an instance always refers to
 * the same view objects.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.view.BrowserView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrowserView browserView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * view argument is null.
   */
  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull BrowserView browserView,
      @NonNull ImageView ivBack, @NonNull ProgressBar progressBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.browserView = browserView;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to build layout params from, so any layout_
    // attributes on the root element of the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The parent still
    // supplies layout params, and attaching by hand below keeps root pointing at the inflated view
    // rather than at parent, which is what inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.browserView;
      BrowserView browserView = ViewBindings.findChildViewById(rootView, id);
      if (browserView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, browserView, ivBack, progressBar,
          tvTitle);
    }
    // id still holds the last lookup tried, so the message names the first missing view, for
    // example "com.brimetro.musicbee:id/browserView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
