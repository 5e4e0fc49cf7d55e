/*
 * Binds the activity_withdrawal layout to nine typed view fields under a LinearLayout root, among
 * them the EditText editAmount, the RelativeLayout relativeBank and the ShapeTextView tvSure.
 * Either inflate overload inflates the layout and passes its root to bind, and bind can also be
 * called directly on a root inflated elsewhere. bind resolves the ids in a fixed order and either
 * returns a fully populated binding or throws, so no field is ever null.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAmount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout relativeBank;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvPrice;

  /**
   * bind assigns the found view to a ShapeTextView variable, so the view with id tvSure must be
   * that class or a subclass. A plain TextView under that id makes bind throw ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final ShapeTextView tvSure;

  private ActivityWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull EditText editAmount,
      @NonNull ImageView ivBack, @NonNull RelativeLayout relativeBank, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvAll, @NonNull TextView tvBank,
      @NonNull TextView tvPrice, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.editAmount = editAmount;
    this.ivBack = ivBack;
    this.relativeBank = relativeBank;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAll = tvAll;
    this.tvBank = tvBank;
    this.tvPrice = tvPrice;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root has no parent
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the error path below with id still set to
    // that lookup. Because the checks run in the listed order, the message names the earliest
    // absent view: a layout missing both editAmount and tvSure reports editAmount.
    missingId: {
      id = R.id.editAmount;
      EditText editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.relativeBank;
      RelativeLayout relativeBank = ViewBindings.findChildViewById(rootView, id);
      if (relativeBank == null) {
        break missingId;
      }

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

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvBank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast assumes the root element of activity_withdrawal is a LinearLayout. Any other root
      // type throws ClassCastException here, but only after all nine lookups have succeeded.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, editAmount, ivBack,
          relativeBank, tv1, tv2, tvAll, tvBank, tvPrice, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
