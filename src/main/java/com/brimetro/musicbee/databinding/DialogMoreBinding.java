/*
 * Binds the dialog_more layout's four text views and ShapeLinearLayout root so callers use fields
 * instead of ID lookups. The inflate overloads inflate the layout and hand the root to bind. bind
 * checks tvCancel, tvJoinBlackList, tvReport and tvShare in that order, and only returns an
 * instance when every one is found. A missing view ends the lookup at once with an exception
 * naming its ID.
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

public final class DialogMoreBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvJoinBlackList;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  private DialogMoreBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvJoinBlackList, @NonNull TextView tvReport, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvJoinBlackList = tvJoinBlackList;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only provides layout params; when attachToParent is true the root
    // is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to that view's ID; if only tvShare is absent, the three
    // earlier lookups succeed and the error names tvShare.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvJoinBlackList;
      TextView tvJoinBlackList = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinBlackList == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // All four children are TextViews, so the positional order here must match the
      // constructor's, or fields would silently hold the wrong views.
      return new DialogMoreBinding((ShapeLinearLayout) rootView, tvCancel, tvJoinBlackList,
          tvReport, tvShare);
    }
    // Converts the stored ID into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
