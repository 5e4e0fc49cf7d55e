/*
 * Binds fourteen views of the activity_copyright_owner_registration layout, including two
 * LinearLayouts, a RecyclerView, a ShapeLinearLayout and several text and shape texts, to typed
 * fields. inflate builds the layout and passes its root to bind; callers can also call bind
 * directly on a tree they already have. bind looks up thirteen child ids in declaration order and
 * returns only when all are present, so no field of a returned instance is null; otherwise it
 * throws naming the first absent id.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityCopyrightOwnerRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeLinearLayout shapeSxf;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ShapeTextView tvChooseCopyright;

  @NonNull
  public final ShapeTextView tvDownLoad;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Private, and called only from bind once every lookup has passed; the arguments must stay in
   * this order to match the call there.
   */
  private ActivityCopyrightOwnerRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iv1, @NonNull ImageView ivBack, @NonNull ImageView ivDel,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull RecyclerView recyclerView, @NonNull ShapeLinearLayout shapeSxf,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull ShapeTextView tvChooseCopyright,
      @NonNull ShapeTextView tvDownLoad, @NonNull TextView tvPrice,
      @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.recyclerView = recyclerView;
    this.shapeSxf = shapeSxf;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvChooseCopyright = tvChooseCopyright;
    this.tvDownLoad = tvDownLoad;
    this.tvPrice = tvPrice;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyrightOwnerRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightOwnerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixed at not attaching; parent only supplies layout parameters, and the manual addView below
    // keeps the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.activity_copyright_owner_registration, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightOwnerRegistrationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      // Field ivBack, id iv_back: the Java name and the layout id differ.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.linear1;
      // findChildViewById returns its result through a generic type, so if a view of another type
      // carries this id, the cast fails here with ClassCastException rather than producing a null.
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shapeSxf;
      ShapeLinearLayout shapeSxf = ViewBindings.findChildViewById(rootView, id);
      if (shapeSxf == null) {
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

      id = R.id.tvChooseCopyright;
      ShapeTextView tvChooseCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCopyright == null) {
        break missingId;
      }

      id = R.id.tvDownLoad;
      ShapeTextView tvDownLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvDownLoad == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Fourteen arguments in constructor order; swapping two views of the same type here would
      // compile but bind them to the wrong fields.
      return new ActivityCopyrightOwnerRegistrationBinding((LinearLayout) rootView, iv1, ivBack,
          ivDel, linear1, linear2, recyclerView, shapeSxf, tv1, tv2, tvChooseCopyright, tvDownLoad,
          tvPrice, tvSure);
    }
    // id is the value set just before the failed lookup, and its resource name makes the message
    // identify that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
