/*
 * Maps the activity_my_profile layout onto a binding with twenty-two typed child fields: three
 * images, an EditText, seven RelativeLayouts, a ShapeTextView and ten TextViews. inflate builds
 * the tree and passes it to bind. bind looks up all twenty-two ids in field order and hands them
 * to the private constructor only if none is missing. Each field is final and assigned once there.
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

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Typed handles to the views of layout activity_my_profile, rooted at a LinearLayout.
 */
public final class ActivityMyProfileBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot, the same view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.background. The ImageView type means any other view class under that id
   * fails the assignment in bind.
   */
  @NonNull
  public final ImageView background;

  /**
   * Typed as EditText, so the layout must declare an EditText or a subclass under R.id.editBrief,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final EditText editBrief;

  @NonNull
  public final ImageView head;

  /**
   * Bound from R.id.iv_back.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relative2;

  @NonNull
  public final RelativeLayout relative3;

  @NonNull
  public final RelativeLayout relative4;

  @NonNull
  public final RelativeLayout relative5;

  @NonNull
  public final RelativeLayout relative6;

  /**
   * Bound from R.id.relative_bg, whose spelling differs from the field name.
   */
  @NonNull
  public final RelativeLayout relativeBg;

  /**
   * A ShapeTextView; a plain TextView under R.id.shapeSave fails the assignment in bind.
   */
  @NonNull
  public final ShapeTextView shapeSave;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private, so bind is the only path that constructs a binding. Argument order must match the
   * return statement in bind, because many parameters share a type and a swap would still compile.
   */
  private ActivityMyProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView background,
      @NonNull EditText editBrief, @NonNull ImageView head, @NonNull ImageView ivBack,
      @NonNull RelativeLayout relative1, @NonNull RelativeLayout relative2,
      @NonNull RelativeLayout relative3, @NonNull RelativeLayout relative4,
      @NonNull RelativeLayout relative5, @NonNull RelativeLayout relative6,
      @NonNull RelativeLayout relativeBg, @NonNull ShapeTextView shapeSave,
      @NonNull TextView tvBirthday, @NonNull TextView tvConstellation, @NonNull TextView tvEmail,
      @NonNull TextView tvGender, @NonNull TextView tvLocation, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvPhone, @NonNull TextView tvStatus,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.background = background;
    this.editBrief = editBrief;
    this.head = head;
    this.ivBack = ivBack;
    this.relative1 = relative1;
    this.relative2 = relative2;
    this.relative3 = relative3;
    this.relative4 = relative4;
    this.relative5 = relative5;
    this.relative6 = relative6;
    this.relativeBg = relativeBg;
    this.shapeSave = shapeSave;
    this.tvBirthday = tvBirthday;
    this.tvConstellation = tvConstellation;
    this.tvEmail = tvEmail;
    this.tvGender = tvGender;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPhone = tvPhone;
    this.tvStatus = tvStatus;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. When attachToParent is true the root is added by addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // The twenty-two lookups run in field order and stop at the first null, leaving id on that
    // view. For example, with background, editBrief and head present but iv_back absent, id is
    // R.id.iv_back and the remaining eighteen are never searched.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.editBrief;
      EditText editBrief = ViewBindings.findChildViewById(rootView, id);
      if (editBrief == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The six numbered RelativeLayouts are found one by one; each must exist for the binding to
      // be built.
      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative2;
      RelativeLayout relative2 = ViewBindings.findChildViewById(rootView, id);
      if (relative2 == null) {
        break missingId;
      }

      id = R.id.relative3;
      RelativeLayout relative3 = ViewBindings.findChildViewById(rootView, id);
      if (relative3 == null) {
        break missingId;
      }

      id = R.id.relative4;
      RelativeLayout relative4 = ViewBindings.findChildViewById(rootView, id);
      if (relative4 == null) {
        break missingId;
      }

      id = R.id.relative5;
      RelativeLayout relative5 = ViewBindings.findChildViewById(rootView, id);
      if (relative5 == null) {
        break missingId;
      }

      id = R.id.relative6;
      RelativeLayout relative6 = ViewBindings.findChildViewById(rootView, id);
      if (relative6 == null) {
        break missingId;
      }

      id = R.id.relative_bg;
      RelativeLayout relativeBg = ViewBindings.findChildViewById(rootView, id);
      if (relativeBg == null) {
        break missingId;
      }

      id = R.id.shapeSave;
      ShapeTextView shapeSave = ViewBindings.findChildViewById(rootView, id);
      if (shapeSave == null) {
        break missingId;
      }

      // All remaining ids from here on are TextViews, checked in the same stop-at-first-miss way.
      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvConstellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Parameters are passed by position, so this list must stay in constructor order. The root
      // cast throws ClassCastException for a non-LinearLayout root.
      return new ActivityMyProfileBinding((LinearLayout) rootView, background, editBrief, head,
          ivBack, relative1, relative2, relative3, relative4, relative5, relative6, relativeBg,
          shapeSave, tvBirthday, tvConstellation, tvEmail, tvGender, tvLocation, tvName, tvNum,
          tvPhone, tvStatus, tvUserId);
    }
    // Only reached by a break; the resource name of the missing view goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
