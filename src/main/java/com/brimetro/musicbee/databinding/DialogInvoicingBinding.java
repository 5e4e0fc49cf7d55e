/*
 * Gives typed access to the dialog_invoicing layout: a SimplePickerView and two text views under a
 * ShapeRelativeLayout root. Inflating goes through bind, which checks simplePicker, tvCancel and
 * tvSure in that order. bind returns an instance only when all three are present, and otherwise
 * throws naming the first absent ID.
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

import top.leefeng.datepicker.SimplePickerView;

public final class DialogInvoicingBinding implements ViewBinding {
  /**
   * Root of the layout as a ShapeRelativeLayout; bind casts to this type, so a different top view
   * fails with ClassCastException.
   */
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final SimplePickerView simplePicker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogInvoicingBinding(@NonNull ShapeRelativeLayout rootView,
      @NonNull SimplePickerView simplePicker, @NonNull TextView tvCancel,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.simplePicker = simplePicker;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoicingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoicingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the root is added to parent only
    // in the next step; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invoicing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoicingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the view that was null. If
    // simplePicker and tvCancel exist but tvSure does not, id ends as R.id.tvSure.
    missingId: {
      id = R.id.simplePicker;
      SimplePickerView simplePicker = ViewBindings.findChildViewById(rootView, id);
      if (simplePicker == null) {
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

      return new DialogInvoicingBinding((ShapeRelativeLayout) rootView, simplePicker, tvCancel,
          tvSure);
    }
    // Only reached through a break; the resource name makes the exception point at the layout
    // entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
