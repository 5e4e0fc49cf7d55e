/*
 * Binds the dialog_more_download layout: five text views, including tv1 and tv2, under a
 * ShapeLinearLayout root. Inflation goes through bind, which resolves tv1, tv2, tvCancel,
 * tvJoinBlackList and tvReport in that order. A missing view stops bind at that point and throws
 * with the view's resource name, so a returned instance has all five fields set.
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

public final class DialogMoreDownloadBinding implements ViewBinding {
  /**
   * Top view typed as ShapeLinearLayout; bind casts the given root to it, so another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvJoinBlackList;

  @NonNull
  public final TextView tvReport;

  private DialogMoreDownloadBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvCancel, @NonNull TextView tvJoinBlackList,
      @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
    this.tvJoinBlackList = tvJoinBlackList;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false in this call; when attachToParent is true the root is added afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_more_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor with id still set to that view's
    // ID. If tv1 exists and tv2 does not, the exception names tv2 and the remaining three are not
    // searched.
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

      // The five TextView arguments are positional and of one type, so their order must match the
      // constructor parameters exactly.
      return new DialogMoreDownloadBinding((ShapeLinearLayout) rootView, tv1, tv2, tvCancel,
          tvJoinBlackList, tvReport);
    }
    // Turns the ID left by the break into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
