/*
 * Gives typed access to the views of the activity_ai_musician layout: a back image, a
 * RecyclerView, two shape containers, a shape button and a column of text views. Callers get an
 * instance either by inflating through an inflate overload, which then calls bind, or by calling
 * bind on an existing tree. bind looks up all seventeen views by ID, in field order, under the
 * root. It builds the binding only when none is missing, and otherwise throws with the name of the
 * first absent ID. The instance holds those references and nothing else.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityAiMusicianBinding implements ViewBinding {
  /**
   * The layout's outer view, a RelativeLayout. bind enforces that type by casting the view it
   * receives, and getRoot returns this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final ShapeRelativeLayout shape;

  @NonNull
  public final ShapeLinearLayout shape2;

  @NonNull
  public final ShapeTextView shapeSure;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBloodType;

  @NonNull
  public final TextView tvBriefIntroduction;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvMagnumOpus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTrial;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final TextView tvWeight;

  /**
   * Only bind calls this, after confirming each view exists, so every field is set to a non-null
   * view.
   */
  private ActivityAiMusicianBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout relative1,
      @NonNull ShapeRelativeLayout shape, @NonNull ShapeLinearLayout shape2,
      @NonNull ShapeTextView shapeSure, @NonNull TextView tvBirthday, @NonNull TextView tvBloodType,
      @NonNull TextView tvBriefIntroduction, @NonNull TextView tvConstellation,
      @NonNull TextView tvGender, @NonNull TextView tvHeight, @NonNull TextView tvMagnumOpus,
      @NonNull TextView tvName, @NonNull TextView tvTrial, @NonNull TextView tvUp,
      @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerview = recyclerview;
    this.relative1 = relative1;
    this.shape = shape;
    this.shape2 = shape2;
    this.shapeSure = shapeSure;
    this.tvBirthday = tvBirthday;
    this.tvBloodType = tvBloodType;
    this.tvBriefIntroduction = tvBriefIntroduction;
    this.tvConstellation = tvConstellation;
    this.tvGender = tvGender;
    this.tvHeight = tvHeight;
    this.tvMagnumOpus = tvMagnumOpus;
    this.tvName = tvName;
    this.tvTrial = tvTrial;
    this.tvUp = tvUp;
    this.tvWeight = tvWeight;
  }

  /**
   * Hands back the root given to bind, the same object rather than a copy, for callers that need
   * the whole tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is neither attached nor given layout params derived
   * from a parent.
   */
  @NonNull
  public static ActivityAiMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The only path that both inflates and binds. bind runs after any attaching, so the lookups see
   * the finished tree either way.
   */
  @NonNull
  public static ActivityAiMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater apply the root's layout_
    // attributes as params for that parent type. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_ai_musician, parent, false);
    // With attachToParent true, parent is used directly, so a null parent fails here before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each view with ViewBindings.findChildViewById, which searches rootView's descendants
   * but not rootView. If an ID occurs more than once, the first match in child order is kept.
   */
  @NonNull
  public static ActivityAiMusicianBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    // The labeled block lets each failed check leave with id still set, so one message line after
    // the block serves all seventeen lookups.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Example: when iv_back exists but recyclerview does not, the break leaves id equal to
      // R.id.recyclerview, and the thrown message names recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.shape;
      ShapeRelativeLayout shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.shape2;
      ShapeLinearLayout shape2 = ViewBindings.findChildViewById(rootView, id);
      if (shape2 == null) {
        break missingId;
      }

      id = R.id.shapeSure;
      ShapeTextView shapeSure = ViewBindings.findChildViewById(rootView, id);
      if (shapeSure == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBloodType;
      TextView tvBloodType = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodType == null) {
        break missingId;
      }

      id = R.id.tvBriefIntroduction;
      TextView tvBriefIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvBriefIntroduction == null) {
        break missingId;
      }

      id = R.id.tvConstellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvMagnumOpus;
      TextView tvMagnumOpus = ViewBindings.findChildViewById(rootView, id);
      if (tvMagnumOpus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTrial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      id = R.id.tvUp;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // All seventeen lookups passed to get here. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityAiMusicianBinding((RelativeLayout) rootView, ivBack, recyclerview,
          relative1, shape, shape2, shapeSure, tvBirthday, tvBloodType, tvBriefIntroduction,
          tvConstellation, tvGender, tvHeight, tvMagnumOpus, tvName, tvTrial, tvUp, tvWeight);
    }
    // Only a break reaches this, so id is the first missing view's ID, and getResourceName yields
    // its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails immediately on an incomplete layout, so a caller never holds a binding with an unset
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
