/*
 * Binds the activity_sell_works layout, producing an instance that holds seventeen typed child
 * views found by id under a LinearLayout root. The two inflate overloads funnel into bind, which
 * performs every lookup before constructing anything. A returned binding therefore has all handles
 * non-null, and a layout lacking any id throws a NullPointerException naming it instead of
 * yielding a partial object. Instances keep no state beyond these references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;

/**
 * Typed handles to the views of layout activity_sell_works, rooted at a LinearLayout.
 */
public final class ActivitySellWorksBinding implements ViewBinding {
  /**
   * Root received by bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed EditText: the editGoodsDetails id must be on an editable field or the lookup's implicit
   * cast fails.
   */
  @NonNull
  public final EditText editGoodsDetails;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfTypeId;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivSwitch2;

  @NonNull
  public final ImageView ivUp3;

  @NonNull
  public final LinearLayout linear;

  /**
   * The four RecyclerViews are independent lookups by ids recyclerView1 to recyclerView4; this
   * binding attaches no adapter or layout manager to any of them.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final RecyclerView recyclerView4;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relativePrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUpload;

  /**
   * Private so that instances come only from bind; parameter order matches the field order and the
   * argument list in bind, so adding a view means changing all three together.
   */
  private ActivitySellWorksBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editGoodsDetails, @NonNull ImageView img, @NonNull ImageView ivBack,
      @NonNull ImageView ivConfTypeId, @NonNull ImageView ivSwitch, @NonNull ImageView ivSwitch2,
      @NonNull ImageView ivUp3, @NonNull LinearLayout linear, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3,
      @NonNull RecyclerView recyclerView4, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout relativePrice, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.editGoodsDetails = editGoodsDetails;
    this.img = img;
    this.ivBack = ivBack;
    this.ivConfTypeId = ivConfTypeId;
    this.ivSwitch = ivSwitch;
    this.ivSwitch2 = ivSwitch2;
    this.ivUp3 = ivUp3;
    this.linear = linear;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.recyclerView4 = recyclerView4;
    this.relative = relative;
    this.relativePrice = relativePrice;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvUpload = tvUpload;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the root as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout_ attributes have no
   * container to be resolved against.
   */
  @NonNull
  public static ActivitySellWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; when asked, the root is added to parent afterwards, which
   * keeps the inflated root as the value bind receives. parent must be non-null if attachToParent
   * is true.
   */
  @NonNull
  public static ActivitySellWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sell_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySellWorksBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, after a break, it holds the id that failed.
    int id;
    // Any null lookup leaves this block early, so the constructor below runs only when every view
    // was found.
    missingId: {
      // First check: with several ids missing, only editGoodsDetails would be reported.
      id = R.id.editGoodsDetails;
      EditText editGoodsDetails = ViewBindings.findChildViewById(rootView, id);
      if (editGoodsDetails == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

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

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ivSwitch2;
      ImageView ivSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch2 == null) {
        break missingId;
      }

      id = R.id.ivUp3;
      ImageView ivUp3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUp3 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.recyclerView4;
      RecyclerView recyclerView4 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView4 == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relativePrice;
      RelativeLayout relativePrice = ViewBindings.findChildViewById(rootView, id);
      if (relativePrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The cast assumes activity_sell_works has a LinearLayout at its top; any other root type
      // throws ClassCastException here.
      return new ActivitySellWorksBinding((LinearLayout) rootView, editGoodsDetails, img, ivBack,
          ivConfTypeId, ivSwitch, ivSwitch2, ivUp3, linear, recyclerView1, recyclerView2,
          recyclerView3, recyclerView4, relative, relativePrice, tvName, tvPrice, tvUpload);
    }
    // getResourceName resolves the int id against the root's Resources, and the resulting name is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
