/*
 * Holds typed references to the fifteen views of R.layout.activity_main plus its LinearLayout
 * root: two FrameLayouts, four ImageView and TextView pairs sharing the same name suffixes, and
 * five LinearLayouts. inflate creates the tree and passes it to bind. bind checks the views one by
 * one in declaration order and returns a binding only when every one exists; otherwise it throws.
 * The instance stores nothing else and its fields never change after construction.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;

/**
 * Typed handles to the views of layout activity_main, rooted at a LinearLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root is the view bind received, cast to LinearLayout, so getRoot returns the same object a
   * caller passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id fl_container_mini; the field name is the camel-case form of that snake-case
   * id.
   */
  @NonNull
  public final FrameLayout flContainerMini;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView ivAiMusic;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMy;

  @NonNull
  public final ImageView ivSellMusic;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout linearFlag;

  @NonNull
  public final TextView tvAiMusic;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvSellMusic;

  /**
   * Private, so instances come only from bind, which has confirmed every argument is non-null
   * before calling it.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainerMini,
      @NonNull FrameLayout framelayout, @NonNull ImageView ivAiMusic, @NonNull ImageView ivHome,
      @NonNull ImageView ivMy, @NonNull ImageView ivSellMusic, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull LinearLayout linear4,
      @NonNull LinearLayout linearFlag, @NonNull TextView tvAiMusic, @NonNull TextView tvHome,
      @NonNull TextView tvMy, @NonNull TextView tvSellMusic) {
    this.rootView = rootView;
    this.flContainerMini = flContainerMini;
    this.framelayout = framelayout;
    this.ivAiMusic = ivAiMusic;
    this.ivHome = ivHome;
    this.ivMy = ivMy;
    this.ivSellMusic = ivSellMusic;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.linearFlag = linearFlag;
    this.tvAiMusic = tvAiMusic;
    this.tvHome = tvHome;
    this.tvMy = tvMy;
    this.tvSellMusic = tvSellMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent, so layout_ attributes on the root are not resolved
    // against any container and the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root. With attach true the inflater
    // would return parent instead, and bind would then search below the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block, not a loop: any missing view breaks out past the return, so control reaches
    // the throw only on failure, and id still names the lookup that failed.
    missingId: {
      // Lookups run in field order, and the first absent id stops the search, so later views are
      // never checked.
      id = R.id.fl_container_mini;
      FrameLayout flContainerMini = ViewBindings.findChildViewById(rootView, id);
      if (flContainerMini == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.ivAiMusic;
      ImageView ivAiMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivAiMusic == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMy;
      ImageView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.ivSellMusic;
      ImageView ivSellMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivSellMusic == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linearFlag;
      LinearLayout linearFlag = ViewBindings.findChildViewById(rootView, id);
      if (linearFlag == null) {
        break missingId;
      }

      id = R.id.tvAiMusic;
      TextView tvAiMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvAiMusic == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMy;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tvSellMusic;
      TextView tvSellMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvSellMusic == null) {
        break missingId;
      }

      // The cast assumes the passed view is a LinearLayout. Any other root type fails here with
      // ClassCastException, after all lookups have succeeded.
      return new ActivityMainBinding((LinearLayout) rootView, flContainerMini, framelayout,
          ivAiMusic, ivHome, ivMy, ivSellMusic, linear1, linear2, linear3, linear4, linearFlag,
          tvAiMusic, tvHome, tvMy, tvSellMusic);
    }
    // getResourceName turns the numeric id into package:type/entry text for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
