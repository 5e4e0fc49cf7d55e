/*
 * Inflates or wraps the dialog_time_choose layout and hands back its date picker and two text
 * views as typed fields, so callers need no view lookups of their own. Both inflate overloads end
 * in bind, which checks that every required child exists before the constructor runs, so a
 * returned object never holds a null field. A layout whose root is not a ShapeRelativeLayout fails
 * in bind with a ClassCastException.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.brimetro.musicbee.R;

import top.leefeng.datepicker.DatePickerView;

/**
 * Instances come only from bind, because the constructor is private; each field holds a view from
 * one inflated tree, and the object keeps no other state.
 */
public final class DialogTimeChooseBinding implements ViewBinding {
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final DatePickerView datePickerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogTimeChooseBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull DatePickerView datePickerView, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.datePickerView = datePickerView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so it only supplies layout parameters for the
    // root; attaching is done by hand afterwards, and a true flag with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_time_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeChooseBinding bind(@NonNull View rootView) {
    // Each ID is remembered before its lookup so a missing view can be reported by name.
    int id;
    // The block ends with a return, so control reaches the code after it only through a break, and
    // id then names the first of the three views found missing.
    missingId: {
      id = R.id.datePickerView;
      DatePickerView datePickerView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogTimeChooseBinding((ShapeRelativeLayout) rootView, datePickerView, tvCancel,
          tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
