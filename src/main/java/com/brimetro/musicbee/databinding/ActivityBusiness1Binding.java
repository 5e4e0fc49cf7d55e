/*
 * Collects the fourteen required views of the activity_business1 layout into final fields of one
 * object rooted at a LinearLayout: seven EditTexts, five ImageViews, a TextView and a
 * ShapeTextView. The inflate overloads inflate the layout without attaching it, optionally add it
 * to a parent, and hand the root to bind. bind searches for each id in field order and builds the
 * object only when every search succeeds. The first failing id is reported in a
 * NullPointerException.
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
 * Typed handles to the views of layout activity_business1, rooted at a LinearLayout.
 */
public final class ActivityBusiness1Binding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * edit1 through edit7 are seven distinct ids, and bind requires each one, so a layout with fewer
   * of them cannot be bound.
   */
  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit4;

  @NonNull
  public final EditText edit5;

  @NonNull
  public final EditText edit6;

  @NonNull
  public final EditText edit7;

  @NonNull
  public final ImageView ivAccountCertificate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBusinessLicense;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivOpposite;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Takes fifteen arguments, the root plus fourteen views, in the same order bind finds them.
   * Several share a type, so swapping two arguments of the same type would compile yet fill the
   * wrong fields.
   */
  private ActivityBusiness1Binding(@NonNull LinearLayout rootView, @NonNull EditText edit1,
      @NonNull EditText edit2, @NonNull EditText edit3, @NonNull EditText edit4,
      @NonNull EditText edit5, @NonNull EditText edit6, @NonNull EditText edit7,
      @NonNull ImageView ivAccountCertificate, @NonNull ImageView ivBack,
      @NonNull ImageView ivBusinessLicense, @NonNull ImageView ivFront,
      @NonNull ImageView ivOpposite, @NonNull TextView tvReason, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit4 = edit4;
    this.edit5 = edit5;
    this.edit6 = edit6;
    this.edit7 = edit7;
    this.ivAccountCertificate = ivAccountCertificate;
    this.ivBack = ivBack;
    this.ivBusinessLicense = ivBusinessLicense;
    this.ivFront = ivFront;
    this.ivOpposite = ivOpposite;
    this.tvReason = tvReason;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusiness1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusiness1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root. Attaching is done separately so that
    // root stays the layout's top view.
    View root = inflater.inflate(R.layout.activity_business1, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs up to fourteen lookups. For example, if the layout lacked ivFront, the first ten succeed,
   * and the eleventh breaks with id set to R.id.ivFront, so tvReason and tvSure are never
   * searched.
   */
  @NonNull
  public static ActivityBusiness1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit4;
      EditText edit4 = ViewBindings.findChildViewById(rootView, id);
      if (edit4 == null) {
        break missingId;
      }

      id = R.id.edit5;
      EditText edit5 = ViewBindings.findChildViewById(rootView, id);
      if (edit5 == null) {
        break missingId;
      }

      id = R.id.edit6;
      EditText edit6 = ViewBindings.findChildViewById(rootView, id);
      if (edit6 == null) {
        break missingId;
      }

      id = R.id.edit7;
      EditText edit7 = ViewBindings.findChildViewById(rootView, id);
      if (edit7 == null) {
        break missingId;
      }

      // Each assignment casts the found view to the declared type, so an id reused for a different
      // view class fails here with ClassCastException.
      id = R.id.ivAccountCertificate;
      ImageView ivAccountCertificate = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountCertificate == null) {
        break missingId;
      }

      // The id is iv_back with an underscore, while the field is named ivBack.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBusinessLicense;
      ImageView ivBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicense == null) {
        break missingId;
      }

      id = R.id.ivFront;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.ivOpposite;
      ImageView ivOpposite = ViewBindings.findChildViewById(rootView, id);
      if (ivOpposite == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // All fourteen views are non-null at this point, which matches the @NonNull marks on the
      // fields.
      return new ActivityBusiness1Binding((LinearLayout) rootView, edit1, edit2, edit3, edit4,
          edit5, edit6, edit7, ivAccountCertificate, ivBack, ivBusinessLicense, ivFront, ivOpposite,
          tvReason, tvSure);
    }
    // Only a break reaches this line, so id names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
