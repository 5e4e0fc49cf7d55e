/*
 * Binds the activity_pdf_webview layout to three child views (back image, PDFView and title text)
 * held as final fields on a LinearLayout root. inflate builds the tree and defers to bind. bind
 * looks up the three ids in order and throws with the first missing id's resource name if any is
 * absent.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.brimetro.musicbee.R;

public final class ActivityPdfWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * This field is typed as PDFView from the barteksc pdfviewer library. A view of another class
   * under this id fails with ClassCastException during the lookup assignment in bind.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView tvTitle;

  private ActivityPdfWebviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull PDFView pdfView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.pdfView = pdfView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens below, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pdf_webview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing view breaks out with id still holding its id. If back exists but pdfView does not,
    // id holds pdfView's id and tvTitle is never checked.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ActivityPdfWebviewBinding((LinearLayout) rootView, back, pdfView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
