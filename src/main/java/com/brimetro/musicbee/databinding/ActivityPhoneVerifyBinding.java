/*
 * Binds the activity_phone_verify layout to nine child views on a LinearLayout root: a back image,
 * four ShapeTextViews pwd0 to pwd3, a RecyclerView, a code ShapeTextView, phone text and a title.
 * inflate creates the tree and calls bind. bind finds every id in a fixed order and constructs the
 * object only once all nine are present. Otherwise it throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

/**
 * All fields are final and assigned once, so a binding stays tied to the tree it was built from. A
 * new tree needs a new instance.
 */
public final class ActivityPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * pwd0 through pwd3 are four separate final fields, not an array, so code that treats them as a
   * sequence must name each one.
   */
  @NonNull
  public final ShapeTextView pwd0;

  @NonNull
  public final ShapeTextView pwd1;

  @NonNull
  public final ShapeTextView pwd2;

  @NonNull
  public final ShapeTextView pwd3;

  /**
   * This field is typed as RecyclerView. A different widget class under this id fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final RecyclerView rlv;

  @NonNull
  public final ShapeTextView tvCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked for null.
   */
  private ActivityPhoneVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ShapeTextView pwd0, @NonNull ShapeTextView pwd1, @NonNull ShapeTextView pwd2,
      @NonNull ShapeTextView pwd3, @NonNull RecyclerView rlv, @NonNull ShapeTextView tvCode,
      @NonNull TextView tvPhone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pwd0 = pwd0;
    this.pwd1 = pwd1;
    this.pwd2 = pwd2;
    this.pwd3 = pwd3;
    this.rlv = rlv;
    this.tvCode = tvCode;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, with attach set to false. The inflater thus returns
    // the layout's root, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_phone_verify, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block exits at the first null lookup with id holding that view's id, and only
    // reaches the return if all nine succeed. For example, if pwd2 is absent, id holds pwd2's id
    // and pwd3 onward are never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pwd0;
      ShapeTextView pwd0 = ViewBindings.findChildViewById(rootView, id);
      if (pwd0 == null) {
        break missingId;
      }

      id = R.id.pwd1;
      ShapeTextView pwd1 = ViewBindings.findChildViewById(rootView, id);
      if (pwd1 == null) {
        break missingId;
      }

      id = R.id.pwd2;
      ShapeTextView pwd2 = ViewBindings.findChildViewById(rootView, id);
      if (pwd2 == null) {
        break missingId;
      }

      id = R.id.pwd3;
      ShapeTextView pwd3 = ViewBindings.findChildViewById(rootView, id);
      if (pwd3 == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      id = R.id.tvCode;
      ShapeTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityPhoneVerifyBinding((LinearLayout) rootView, ivBack, pwd0, pwd1, pwd2, pwd3,
          rlv, tvCode, tvPhone, tvTitle);
    }
    // The id becomes its full resource name for the message. The exception thrown is
    // NullPointerException even though the cause is an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
