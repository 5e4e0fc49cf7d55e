/*
 * Binds R.layout.activity_musician_authentication to eight typed views under a LinearLayout root:
 * three EditText inputs, a back image, a RecyclerView, a ShapeTextView from the shape view library
 * and two TextViews. Both inflate overloads end in bind, which looks the views up in field order
 * and constructs the binding only after all eight are found. A missing view becomes a
 * NullPointerException naming its resource id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;

/**
 * Typed handles to the views of layout activity_musician_authentication, rooted at a LinearLayout.
 */
public final class ActivityMusicianAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Bound as ShapeTextView, so the view at id shapeSure must be that class or a subclass of it.
   */
  @NonNull
  public final ShapeTextView shapeSure;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvUpLoad;

  private ActivityMusicianAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edit1, @NonNull EditText edit2, @NonNull EditText edit3,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerview,
      @NonNull ShapeTextView shapeSure, @NonNull TextView tvFlag, @NonNull TextView tvUpLoad) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.ivBack = ivBack;
    this.recyclerview = recyclerview;
    this.shapeSure = shapeSure;
    this.tvFlag = tvFlag;
    this.tvUpLoad = tvUpLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicianAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicianAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation receives parent only so the root gets parent-based layout params; whether the root
    // joins parent is decided by attachToParent just below.
    View root = inflater.inflate(R.layout.activity_musician_authentication, parent, false);
    // When this is true, parent must be non-null. The root is added at the end of parent's
    // children and keeps the params created during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicianAuthenticationBinding bind(@NonNull View rootView) {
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

      // The id iv_back is shared with other layouts shown here. R.id values are global to the app,
      // but the search is limited to rootView's subtree, so another screen's back image is never
      // picked up.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.shapeSure;
      ShapeTextView shapeSure = ViewBindings.findChildViewById(rootView, id);
      if (shapeSure == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvUpLoad;
      TextView tvUpLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvUpLoad == null) {
        break missingId;
      }

      // Arguments follow constructor order, which matches field order. Swapping two same-typed
      // arguments such as edit1 and edit2 would still compile but bind the wrong views.
      return new ActivityMusicianAuthenticationBinding((LinearLayout) rootView, edit1, edit2, edit3,
          ivBack, recyclerview, shapeSure, tvFlag, tvUpLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
