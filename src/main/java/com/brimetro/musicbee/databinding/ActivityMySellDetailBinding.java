/*
 * Collects twenty-six descendant views of an inflated activity_my_sell_detail tree into one
 * object, so callers reach each view through a typed field instead of repeated id lookups. Both
 * inflate methods end in bind, and bind is the only code that calls the private constructor. bind
 * checks every required id in a fixed order and builds the binding only when all of them are
 * found, so a tree missing any id never produces an instance. The fields are final and keep the
 * references found at bind time.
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
 * Typed handles to the views of layout activity_my_sell_detail, rooted at a LinearLayout.
 */
public final class ActivityMySellDetailBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after it has been cast to LinearLayout; it is private and
   * reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the descendant that bind found under the matching R.id. Some layout
   * ids are snake_case while the field is camelCase (iv_back feeds ivBack), so search the layout
   * by the id in bind, not by the field name.
   */
  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfTypeId;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBottom1;

  @NonNull
  public final TextView tvBottom10;

  @NonNull
  public final TextView tvBottom11;

  @NonNull
  public final TextView tvBottom2;

  @NonNull
  public final TextView tvBottom3;

  @NonNull
  public final TextView tvBottom4;

  @NonNull
  public final TextView tvBottom5;

  @NonNull
  public final TextView tvBottom6;

  @NonNull
  public final TextView tvBottom7;

  @NonNull
  public final TextView tvBottom8;

  @NonNull
  public final TextView tvBottom9;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each
   * argument. The constructor only stores the references.
   */
  private ActivityMySellDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framelayout, @NonNull ImageView img, @NonNull ImageView ivBack,
      @NonNull ImageView ivConfTypeId, @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvBottom1,
      @NonNull TextView tvBottom10, @NonNull TextView tvBottom11, @NonNull TextView tvBottom2,
      @NonNull TextView tvBottom3, @NonNull TextView tvBottom4, @NonNull TextView tvBottom5,
      @NonNull TextView tvBottom6, @NonNull TextView tvBottom7, @NonNull TextView tvBottom8,
      @NonNull TextView tvBottom9, @NonNull TextView tvName, @NonNull TextView tvNum3,
      @NonNull TextView tvPrice, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.img = img;
    this.ivBack = ivBack;
    this.ivConfTypeId = ivConfTypeId;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBottom1 = tvBottom1;
    this.tvBottom10 = tvBottom10;
    this.tvBottom11 = tvBottom11;
    this.tvBottom2 = tvBottom2;
    this.tvBottom3 = tvBottom3;
    this.tvBottom4 = tvBottom4;
    this.tvBottom5 = tvBottom5;
    this.tvBottom6 = tvBottom6;
    this.tvBottom7 = tvBottom7;
    this.tvBottom8 = tvBottom8;
    this.tvBottom9 = tvBottom9;
    this.tvName = tvName;
    this.tvNum3 = tvNum3;
    this.tvPrice = tvPrice;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
   * LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityMySellDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; with
   * false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ActivityMySellDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build the root's
    // layout params. Attaching is done separately below, which lets bind receive the layout's own
    // root in both cases.
    View root = inflater.inflate(R.layout.activity_my_sell_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Writes id before each lookup, so when a lookup returns null the break leaves id holding
   * exactly the missing id. The lookups do not run in numeric order: tvBottom10 and tvBottom11 are
   * checked before tvBottom2. If both tvBottom2 and tvBottom10 are absent, the error therefore
   * names tvBottom10.
   */
  @NonNull
  public static ActivityMySellDetailBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the constructor call and continues at the error path after the block.
    // The only other exit from the block is the return at its end.
    missingId: {
      id = R.id.framelayout;
      // findChildViewById is generic and its result is cast to the declared local type. A view
      // that has this id but belongs to another class throws ClassCastException here rather than
      // returning null.
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The lookup uses the layout id iv_back, not the field name ivBack. Renaming the id in the
      // layout without changing it here makes this lookup return null.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivConfTypeId;
      ImageView ivConfTypeId = ViewBindings.findChildViewById(rootView, id);
      if (ivConfTypeId == null) {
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

      id = R.id.tvBottom1;
      TextView tvBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom1 == null) {
        break missingId;
      }

      id = R.id.tvBottom10;
      TextView tvBottom10 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom10 == null) {
        break missingId;
      }

      id = R.id.tvBottom11;
      TextView tvBottom11 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom11 == null) {
        break missingId;
      }

      id = R.id.tvBottom2;
      TextView tvBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom2 == null) {
        break missingId;
      }

      id = R.id.tvBottom3;
      TextView tvBottom3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom3 == null) {
        break missingId;
      }

      id = R.id.tvBottom4;
      TextView tvBottom4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom4 == null) {
        break missingId;
      }

      id = R.id.tvBottom5;
      TextView tvBottom5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom5 == null) {
        break missingId;
      }

      id = R.id.tvBottom6;
      TextView tvBottom6 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom6 == null) {
        break missingId;
      }

      id = R.id.tvBottom7;
      TextView tvBottom7 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom7 == null) {
        break missingId;
      }

      id = R.id.tvBottom8;
      TextView tvBottom8 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom8 == null) {
        break missingId;
      }

      id = R.id.tvBottom9;
      TextView tvBottom9 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom9 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // All ids were found by this point. The cast still throws ClassCastException if bind was
      // given a tree whose root is not a LinearLayout.
      return new ActivityMySellDetailBinding((LinearLayout) rootView, framelayout, img, ivBack,
          ivConfTypeId, linear1, linear2, tv1, tv2, tvBottom1, tvBottom10, tvBottom11, tvBottom2,
          tvBottom3, tvBottom4, tvBottom5, tvBottom6, tvBottom7, tvBottom8, tvBottom9, tvName,
          tvNum3, tvPrice, tvTag, tvTitle, view1, view2);
    }
    // Reached only through a break. getResourceName turns the int id into its full name of the
    // form package:type/entry, so a missing tvPrice yields a message ending in id/tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as an unchecked NullPointerException at bind time, rather than
    // leaving a null field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
