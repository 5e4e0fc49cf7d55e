/*
 * Wraps the activity_ai_integral_pay layout so callers reach its seven child views (image,
 * containers, PaySelectView and three text views) through typed final fields instead of separate
 * findViewById calls. Both inflate overloads build the view tree and hand it to bind. bind looks
 * up each required id in a fixed order and builds the object only once all seven are found. A
 * missing id ends binding with a NullPointerException that names the resource, so removing or
 * renaming an id in the XML fails when the screen binds, not later when the field is used.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.view.PaySelectView;

public final class ActivityAiIntegralPayBinding implements ViewBinding {
  /**
   * The same view bind received, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llZf;

  @NonNull
  public final PaySelectView payViewSelect;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against the tree.
   */
  private ActivityAiIntegralPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull RelativeLayout ll, @NonNull LinearLayout llZf,
      @NonNull PaySelectView payViewSelect, @NonNull TextView tvMoney, @NonNull TextView tvSubmit,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ll = ll;
    this.llZf = llZf;
    this.payViewSelect = payViewSelect;
    this.tvMoney = tvMoney;
    this.tvSubmit = tvSubmit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIntegralPayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not resolved against any
    // container, and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIntegralPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params and the addView below does
    // any attaching; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_integral_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIntegralPayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.back_btn;
      // The lookup searches the children of rootView and returns null when the id is absent, which
      // is what every break below tests for.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_zf;
      LinearLayout llZf = ViewBindings.findChildViewById(rootView, id);
      if (llZf == null) {
        break missingId;
      }

      id = R.id.pay_view_select;
      PaySelectView payViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (payViewSelect == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the layout's top view must be one; any other type
      // throws ClassCastException.
      return new ActivityAiIntegralPayBinding((LinearLayout) rootView, backBtn, ll, llZf,
          payViewSelect, tvMoney, tvSubmit, tvTime);
    }
    // Only reached after a break, with id holding the failing lookup: if back_btn and ll resolve
    // but ll_zf does not, the message names ll_zf's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
