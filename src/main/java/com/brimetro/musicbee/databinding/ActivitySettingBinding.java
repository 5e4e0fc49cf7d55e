/*
 * Gives typed access to eleven views of activity_setting: a back image, eight RelativeLayout rows
 * and two TextViews, all under a LinearLayout root. Callers get an instance from inflate, which
 * inflates the layout and delegates, or from bind on an existing tree. bind looks the ids up in a
 * fixed sequence and constructs the binding only when all succeed, so every public field is
 * non-null. The first absent id ends the process with a NullPointerException whose message carries
 * that id's resource name.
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

/**
 * Typed handles to the views of layout activity_setting, rooted at a LinearLayout.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id iv_back, the same id the other bindings in this package use; each binding
   * searches for it only under its own root, so the lookups do not interfere.
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * Each of the eight RelativeLayout rows is found by its own id; the binding itself attaches no
   * listeners to them.
   */
  @NonNull
  public final RelativeLayout relativeAbout;

  @NonNull
  public final RelativeLayout relativeBlack;

  @NonNull
  public final RelativeLayout relativeClean;

  @NonNull
  public final RelativeLayout relativeNoLike;

  @NonNull
  public final RelativeLayout relativePerson;

  @NonNull
  public final RelativeLayout relativePrivate;

  @NonNull
  public final RelativeLayout relativeSafe;

  @NonNull
  public final RelativeLayout relativeUser;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvSize;

  /**
   * Private and reached only from bind, once every argument has been checked for null; the
   * parameter order must match the argument list there.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout relativeAbout, @NonNull RelativeLayout relativeBlack,
      @NonNull RelativeLayout relativeClean, @NonNull RelativeLayout relativeNoLike,
      @NonNull RelativeLayout relativePerson, @NonNull RelativeLayout relativePrivate,
      @NonNull RelativeLayout relativeSafe, @NonNull RelativeLayout relativeUser,
      @NonNull TextView tvLogOut, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.relativeAbout = relativeAbout;
    this.relativeBlack = relativeBlack;
    this.relativeClean = relativeClean;
    this.relativeNoLike = relativeNoLike;
    this.relativePerson = relativePerson;
    this.relativePrivate = relativePrivate;
    this.relativeSafe = relativeSafe;
    this.relativeUser = relativeUser;
    this.tvLogOut = tvLogOut;
    this.tvSize = tvSize;
  }

  /**
   * Returns the root bind was given, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only when asked, so bind always gets the
   * layout root instead of the parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path can name the one that failed.
    int id;
    // Labeled block that any missing view breaks out of, skipping construction.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.relativeAbout;
      RelativeLayout relativeAbout = ViewBindings.findChildViewById(rootView, id);
      if (relativeAbout == null) {
        break missingId;
      }

      id = R.id.relativeBlack;
      RelativeLayout relativeBlack = ViewBindings.findChildViewById(rootView, id);
      if (relativeBlack == null) {
        break missingId;
      }

      id = R.id.relativeClean;
      RelativeLayout relativeClean = ViewBindings.findChildViewById(rootView, id);
      if (relativeClean == null) {
        break missingId;
      }

      id = R.id.relativeNoLike;
      RelativeLayout relativeNoLike = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoLike == null) {
        break missingId;
      }

      id = R.id.relativePerson;
      RelativeLayout relativePerson = ViewBindings.findChildViewById(rootView, id);
      if (relativePerson == null) {
        break missingId;
      }

      id = R.id.relativePrivate;
      RelativeLayout relativePrivate = ViewBindings.findChildViewById(rootView, id);
      if (relativePrivate == null) {
        break missingId;
      }

      id = R.id.relativeSafe;
      RelativeLayout relativeSafe = ViewBindings.findChildViewById(rootView, id);
      if (relativeSafe == null) {
        break missingId;
      }

      id = R.id.relativeUser;
      RelativeLayout relativeUser = ViewBindings.findChildViewById(rootView, id);
      if (relativeUser == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // All eleven views were found; arguments follow the constructor's parameter order, and the
      // cast requires a LinearLayout root.
      return new ActivitySettingBinding((LinearLayout) rootView, ivBack, relativeAbout,
          relativeBlack, relativeClean, relativeNoLike, relativePerson, relativePrivate,
          relativeSafe, relativeUser, tvLogOut, tvSize);
    }
    // Converts the failing id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
