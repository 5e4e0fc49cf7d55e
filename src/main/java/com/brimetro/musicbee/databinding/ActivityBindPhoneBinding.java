/*
 * Gives typed access to seven child views of the activity_bind_phone layout beneath its
 * LinearLayout root. The two inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each child by id in field order and constructs the binding only when all are present;
 * otherwise it throws, naming the first id not found. Callers that hold an inflated tree can call
 * bind directly.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Typed handles to the views of layout activity_bind_phone, rooted at a LinearLayout.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final TextView tvAgree;

  /**
   * Although tvCode and tvPhone use a tv prefix, both are typed as EditText. The layout must use
   * EditText or a subclass under these ids, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvCode;

  @NonNull
  public final TextView tvCodeBtn;

  @NonNull
  public final ShapeTextView tvLogin;

  @NonNull
  public final EditText tvPhone;

  /**
   * Private; only bind calls it, after checking that every argument is non-null.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivChoose, @NonNull TextView tvAgree, @NonNull EditText tvCode,
      @NonNull TextView tvCodeBtn, @NonNull ShapeTextView tvLogin, @NonNull EditText tvPhone) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChoose = ivChoose;
    this.tvAgree = tvAgree;
    this.tvCode = tvCode;
    this.tvCodeBtn = tvCodeBtn;
    this.tvLogin = tvLogin;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps root as the
    // layout's own top view for bind.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means the error path below always reports the view being
      // sought when the break happened.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvCode;
      EditText tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCodeBtn;
      TextView tvCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeBtn == null) {
        break missingId;
      }

      // The field tvLogin maps from the underscored id tv_login.
      id = R.id.tv_login;
      ShapeTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      EditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((LinearLayout) rootView, ivBack, ivChoose, tvAgree,
          tvCode, tvCodeBtn, tvLogin, tvPhone);
    }
    // Reached only through a break. getResourceName converts the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
