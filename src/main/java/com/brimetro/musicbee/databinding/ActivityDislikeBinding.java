/*
 * Gives typed access to the eight required children of layout activity_dislike: a FrameLayout, a
 * back image, two nested LinearLayouts, two TextViews and two plain View fields. inflate builds
 * the tree and passes it to bind. bind finds each child by id in field order, and the first one it
 * cannot find aborts with an exception naming that id, so a half-filled binding is never produced.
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
 * Typed handles to the views of layout activity_dislike, rooted at a LinearLayout.
 */
public final class ActivityDislikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Typed only as View, so callers that need a specific subclass must cast it themselves.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ActivityDislikeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout framelayout,
      @NonNull ImageView ivBack, @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.ivBack = ivBack;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDislikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent only shapes the
    // layout parameters. The explicit addView below attaches it when asked, and needs a non-null
    // parent to do so.
    View root = inflater.inflate(R.layout.activity_dislike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDislikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.view1;
      // findChildViewById searches beneath rootView, so each id must belong to a descendant of the
      // root rather than the root itself.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ActivityDislikeBinding((LinearLayout) rootView, framelayout, ivBack, linear1,
          linear2, tv1, tv2, view1, view2);
    }
    // Only reached through a break, and id holds the last id tried. For example, if view1 is found
    // but view2 is not, the message ends with id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
