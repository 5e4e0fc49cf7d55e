/*
 * Wraps the views of the activity_ai_bgm layout so that callers reach them through typed final
 * fields instead of repeated lookups. Either inflate overload reads the layout resource and hands
 * the resulting root to bind. bind looks up every child id in a fixed order and passes the found
 * views to the private constructor in a single call. A binding is therefore only built when all
 * twenty-nine child views are present; the first absent one stops bind with a NullPointerException
 * that names its resource id. All fields are final and set once in the constructor, so getRoot and
 * the public fields return the same view references for the object's whole life.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAiBgmBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, kept private and exposed through getRoot, which returns
   * it typed as a RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editSongDescription;

  @NonNull
  public final FrameLayout flContainerMini;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivIntegral;

  /**
   * Bound to R.id.recyclerView3, a different id from the recyclerview field below, even though the
   * two names differ only in case and suffix.
   */
  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final ShapeTextView shapeSure;

  @NonNull
  public final ShapeRelativeLayout shapeUpload;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Typed as ShapeEditText rather than TextView, like tvSecond1 and tvSecond2, despite the shared
   * tv prefix.
   */
  @NonNull
  public final ShapeEditText tvMin;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ShapeEditText tvSecond1;

  @NonNull
  public final ShapeEditText tvSecond2;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final ShapeTextView tvTime1;

  @NonNull
  public final ShapeTextView tvTime2;

  @NonNull
  public final ShapeTextView tvTime3;

  @NonNull
  public final ShapeTextView tvTime4;

  /**
   * No tvTime5 field exists, so code that walks these fields by number must not assume a
   * contiguous run from 1 to 6.
   */
  @NonNull
  public final ShapeTextView tvTime6;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUp;

  @NonNull
  public final ShapeLinearLayout view1;

  @NonNull
  public final LinearLayout view2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * this constructor only stores references and does no lookup of its own.
   */
  private ActivityAiBgmBinding(@NonNull RelativeLayout rootView, @NonNull EditText editSongDescription,
      @NonNull FrameLayout flContainerMini, @NonNull ImageView ivBack, @NonNull ImageView ivImg,
      @NonNull ImageView ivIntegral, @NonNull RecyclerView recyclerView3,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relative1, @NonNull ShapeTextView shapeSure,
      @NonNull ShapeRelativeLayout shapeUpload, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvEmpty, @NonNull ShapeEditText tvMin, @NonNull TextView tvMyIntegral,
      @NonNull TextView tvNum, @NonNull ShapeEditText tvSecond1, @NonNull ShapeEditText tvSecond2,
      @NonNull TextView tvSongName, @NonNull ShapeTextView tvTime1, @NonNull ShapeTextView tvTime2,
      @NonNull ShapeTextView tvTime3, @NonNull ShapeTextView tvTime4,
      @NonNull ShapeTextView tvTime6, @NonNull TextView tvTitle, @NonNull TextView tvUp,
      @NonNull ShapeLinearLayout view1, @NonNull LinearLayout view2) {
    this.rootView = rootView;
    this.editSongDescription = editSongDescription;
    this.flContainerMini = flContainerMini;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.ivIntegral = ivIntegral;
    this.recyclerView3 = recyclerView3;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.relative1 = relative1;
    this.shapeSure = shapeSure;
    this.shapeUpload = shapeUpload;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvEmpty = tvEmpty;
    this.tvMin = tvMin;
    this.tvMyIntegral = tvMyIntegral;
    this.tvNum = tvNum;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
    this.tvSongName = tvSongName;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTime4 = tvTime4;
    this.tvTime6 = tvTime6;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the same view that was passed into bind; after the one-argument inflate it has no
   * parent until the caller attaches it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityAiBgmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiBgmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so that it can supply layout params for the root, but always with attachToRoot
    // false. Attaching by hand below keeps root equal to the layout's own top view; with true,
    // inflate would return the parent and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.activity_ai_bgm, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the layout's top-level view and a RelativeLayout; any other type fails
   * at the cast below even when every id is found.
   */
  @NonNull
  public static ActivityAiBgmBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Labeled block used as an early exit: each failed lookup breaks out of it, which skips the
    // constructor call and falls through to the throw.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both iv_back and tvUp
      // were absent, the error would name only iv_back, because it is checked earlier.
      id = R.id.editSongDescription;
      EditText editSongDescription = ViewBindings.findChildViewById(rootView, id);
      if (editSongDescription == null) {
        break missingId;
      }

      // The resource id and the field name differ in form (fl_container_mini versus
      // flContainerMini); the lookup goes by the resource id only.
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

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivIntegral;
      ImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.shapeSure;
      ShapeTextView shapeSure = ViewBindings.findChildViewById(rootView, id);
      if (shapeSure == null) {
        break missingId;
      }

      id = R.id.shapeUpload;
      ShapeRelativeLayout shapeUpload = ViewBindings.findChildViewById(rootView, id);
      if (shapeUpload == null) {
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

      // findChildViewById returns whatever type the variable asks for, so a view of another class
      // carrying this id would raise ClassCastException here instead of reaching the null check.
      id = R.id.tvMin;
      ShapeEditText tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvMyIntegral;
      TextView tvMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntegral == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSecond1;
      ShapeEditText tvSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond1 == null) {
        break missingId;
      }

      id = R.id.tvSecond2;
      ShapeEditText tvSecond2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond2 == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvTime1;
      ShapeTextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tvTime2;
      ShapeTextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tvTime3;
      ShapeTextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.tvTime4;
      ShapeTextView tvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime4 == null) {
        break missingId;
      }

      id = R.id.tvTime6;
      ShapeTextView tvTime6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime6 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUp;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      id = R.id.view1;
      ShapeLinearLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. Several arguments share a type, so their
      // order must match the constructor's parameters exactly; a swap would compile and silently
      // bind the wrong view.
      return new ActivityAiBgmBinding((RelativeLayout) rootView, editSongDescription,
          flContainerMini, ivBack, ivImg, ivIntegral, recyclerView3, recyclerview, refreshLayout,
          relative1, shapeSure, shapeUpload, tv1, tv2, tvEmpty, tvMin, tvMyIntegral, tvNum,
          tvSecond1, tvSecond2, tvSongName, tvTime1, tvTime2, tvTime3, tvTime4, tvTime6, tvTitle,
          tvUp, view1, view2);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.brimetro.musicbee:id/tvUp" when tvUp is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of the twenty-nine ids therefore fails at bind time
    // rather than later on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
