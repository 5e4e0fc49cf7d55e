/*
 * Holds typed references to the views of the activity_ai_bgm2 layout so callers do not look each
 * one up. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * every required child by id, in a fixed order, and only then calls the private constructor. A
 * caller that already has an inflated tree can call bind directly. Because the constructor is
 * private and bind returns only after all twenty-one lookups succeed, each public field of a
 * returned instance refers to a real view, and getRoot returns the tree's top LinearLayout.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of layout activity_ai_bgm2, rooted at a LinearLayout.
 */
public final class ActivityAiBgm2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the View return type of
   * ViewBinding to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText editSongDescription;

  @NonNull
  public final FrameLayout flContainerMini;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShapeView shape3;

  @NonNull
  public final ShapeTextView shapeSure;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ShapeTextView tvGender1;

  @NonNull
  public final ShapeTextView tvGender2;

  @NonNull
  public final ShapeTextView tvGender3;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvResource;

  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final LinearLayout view2;

  /**
   * Private, so bind is the only way to create an instance. It stores the arguments as given,
   * without checks, because bind has already verified that each one is non-null.
   */
  private ActivityAiBgm2Binding(@NonNull LinearLayout rootView, @NonNull EditText edit1,
      @NonNull EditText edit2, @NonNull EditText edit3, @NonNull EditText editSongDescription,
      @NonNull FrameLayout flContainerMini, @NonNull ImageView ivBack, @NonNull ImageView ivCancel,
      @NonNull RecyclerView recyclerView3, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ShapeView shape3, @NonNull ShapeTextView shapeSure, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvEmpty, @NonNull ShapeTextView tvGender1,
      @NonNull ShapeTextView tvGender2, @NonNull ShapeTextView tvGender3,
      @NonNull TextView tvMyIntegral, @NonNull TextView tvResource, @NonNull LinearLayout view1,
      @NonNull LinearLayout view2) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.editSongDescription = editSongDescription;
    this.flContainerMini = flContainerMini;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.recyclerView3 = recyclerView3;
    this.refreshLayout = refreshLayout;
    this.shape3 = shape3;
    this.shapeSure = shapeSure;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvEmpty = tvEmpty;
    this.tvGender1 = tvGender1;
    this.tvGender2 = tvGender2;
    this.tvGender3 = tvGender3;
    this.tvMyIntegral = tvMyIntegral;
    this.tvResource = tvResource;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching. The root gets no layout
   * params from a parent, and the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityAiBgm2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static ActivityAiBgm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned View is the layout's own root rather
    // than parent. A non-null parent still lets the inflater create layout params for that root.
    View root = inflater.inflate(R.layout.activity_ai_bgm2, parent, false);
    // Attaching by hand afterwards keeps root pointing at the layout's top view, which bind casts
    // to LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose top view is a LinearLayout. Another root type fails with
   * ClassCastException at the final cast, after all lookups have succeeded.
   */
  @NonNull
  public static ActivityAiBgm2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds that view's id. For example, if edit1 and edit2 are found but edit3 is absent,
    // the break leaves id equal to R.id.edit3, and the message names that entry.
    missingId: {
      id = R.id.edit1;
      // findChildViewById searches below rootView, and its generic result is cast to EditText at
      // this assignment. A view of another type under this id therefore throws ClassCastException
      // here rather than later.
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

      id = R.id.editSongDescription;
      EditText editSongDescription = ViewBindings.findChildViewById(rootView, id);
      if (editSongDescription == null) {
        break missingId;
      }

      // Field names drop the underscores of their ids: fl_container_mini becomes flContainerMini,
      // and iv_back becomes ivBack.
      id = R.id.fl_container_mini;
      FrameLayout flContainerMini = ViewBindings.findChildViewById(rootView, id);
      if (flContainerMini == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shape3;
      ShapeView shape3 = ViewBindings.findChildViewById(rootView, id);
      if (shape3 == null) {
        break missingId;
      }

      id = R.id.shapeSure;
      ShapeTextView shapeSure = ViewBindings.findChildViewById(rootView, id);
      if (shapeSure == null) {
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

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvGender1;
      ShapeTextView tvGender1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender1 == null) {
        break missingId;
      }

      id = R.id.tvGender2;
      ShapeTextView tvGender2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender2 == null) {
        break missingId;
      }

      id = R.id.tvGender3;
      ShapeTextView tvGender3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGender3 == null) {
        break missingId;
      }

      id = R.id.tvMyIntegral;
      TextView tvMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntegral == null) {
        break missingId;
      }

      id = R.id.tvResource;
      TextView tvResource = ViewBindings.findChildViewById(rootView, id);
      if (tvResource == null) {
        break missingId;
      }

      id = R.id.view1;
      LinearLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views, so every constructor
      // argument satisfies its @NonNull mark.
      return new ActivityAiBgm2Binding((LinearLayout) rootView, edit1, edit2, edit3,
          editSongDescription, flContainerMini, ivBack, ivCancel, recyclerView3, refreshLayout,
          shape3, shapeSure, tv1, tv2, tvEmpty, tvGender1, tvGender2, tvGender3, tvMyIntegral,
          tvResource, view1, view2);
    }
    // The local String can share the label's name because Java keeps labels and variables in
    // separate namespaces. getResourceName gives the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, rather than a null return, signals that the layout and this class
    // disagree, so no partially filled binding ever escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
