/*
 * Gives typed access to the views of the dialog_ai_separate_more layout: a ShapeLinearLayout root
 * plus tv1, tv2, tv3 and tvCancel. Inflation and binding follow one path. Each inflate overload
 * inflates the layout detached, optionally adds it to a parent, then calls bind. bind either
 * returns a binding holding all four children or throws for the first one it cannot find. Nothing
 * is looked up again after construction.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.brimetro.musicbee.R;

public final class DialogAiSeparateMoreBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvCancel;

  private DialogAiSeparateMoreBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiSeparateMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the inflated root without a parent and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiSeparateMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching happens separately below, so
    // the returned view is always the layout root.
    View root = inflater.inflate(R.layout.dialog_ai_separate_more, parent, false);
    // When this flag is true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiSeparateMoreBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    // The lookups run in field order and stop at the first null. When tvCancel alone is absent,
    // all three earlier lookups succeed and the exception names tvCancel.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // A root that is not a ShapeLinearLayout makes this cast throw ClassCastException instead of
      // the missing-view exception.
      return new DialogAiSeparateMoreBinding((ShapeLinearLayout) rootView, tv1, tv2, tv3,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
