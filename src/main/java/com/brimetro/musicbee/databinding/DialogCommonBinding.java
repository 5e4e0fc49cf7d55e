/*
 * Gives typed access to the views of the dialog_common layout: a ShapeLinearLayout root, two
 * ShapeTextViews and two TextViews. Either inflate overload inflates the layout detached,
 * optionally adds it to a parent, then calls bind. bind looks up the four children by id in a
 * fixed order. It returns a binding only when all four exist and otherwise throws, naming the
 * first id it could not find.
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
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * shapeCg and shapeSl are both ShapeTextView and are bound by ids of the same spelling.
   */
  @NonNull
  public final ShapeTextView shapeCg;

  @NonNull
  public final ShapeTextView shapeSl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeTextView shapeCg,
      @NonNull ShapeTextView shapeSl, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.shapeCg = shapeCg;
    this.shapeSl = shapeSl;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root that bind
    // casts, even when a parent is supplied.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    // With this flag true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be reported by name.
    int id;
    // When shapeCg and shapeSl resolve but tvContent does not, the block ends with id equal to
    // R.id.tvContent, so the exception names tvContent and tvTitle is not looked up.
    missingId: {
      id = R.id.shapeCg;
      ShapeTextView shapeCg = ViewBindings.findChildViewById(rootView, id);
      if (shapeCg == null) {
        break missingId;
      }

      id = R.id.shapeSl;
      ShapeTextView shapeSl = ViewBindings.findChildViewById(rootView, id);
      if (shapeSl == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ShapeLinearLayout; any other root type throws ClassCastException
      // here.
      return new DialogCommonBinding((ShapeLinearLayout) rootView, shapeCg, shapeSl, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
