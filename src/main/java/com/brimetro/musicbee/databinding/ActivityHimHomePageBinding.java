/*
 * Holds typed references to the 27 required views of layout activity_him_home_page, from a Toolbar
 * and a RecyclerView to the image, text and shape views around them. Both inflate overloads build
 * the tree and pass it to bind. bind looks up each child by id in field order. The first id it
 * cannot find sends control to the error path, which throws a NullPointerException carrying that
 * id's resource name. A returned binding therefore has every field filled, and getRoot gives back
 * the LinearLayout that contains them all.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Typed handles to the views of layout activity_him_home_page, rooted at a LinearLayout.
 */
public final class ActivityHimHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not EditText, so any TextView or subclass declared under this id is
   * accepted.
   */
  @NonNull
  public final TextView editData;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTopCover;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ShapeLinearLayout shapeFollow;

  @NonNull
  public final ShapeTextView shapeRz;

  /**
   * The androidx appcompat Toolbar, so the layout must declare that class or a subclass for this
   * id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollow2;

  @NonNull
  public final TextView tvGoAuthentication;

  @NonNull
  public final TextView tvName;

  /**
   * Holds an ImageView despite its tv prefix, so text methods such as setText are not available on
   * it.
   */
  @NonNull
  public final ImageView tvStatus;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Takes all 27 children in the same order bind finds them. Only bind calls it, after every
   * lookup succeeded.
   */
  private ActivityHimHomePageBinding(@NonNull LinearLayout rootView, @NonNull TextView editData,
      @NonNull FrameLayout framelayout, @NonNull ImageView head, @NonNull ImageView ivAdd,
      @NonNull ImageView ivFlag, @NonNull ImageView ivMore, @NonNull ImageView ivSearch,
      @NonNull ImageView ivShare, @NonNull ImageView ivTopCover, @NonNull ImageView ivVip,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull RecyclerView recyclerview, @NonNull ShapeLinearLayout shapeFollow,
      @NonNull ShapeTextView shapeRz, @NonNull Toolbar toolbar, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvCollect, @NonNull TextView tvDes,
      @NonNull TextView tvFollow, @NonNull TextView tvFollow2, @NonNull TextView tvGoAuthentication,
      @NonNull TextView tvName, @NonNull ImageView tvStatus, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.editData = editData;
    this.framelayout = framelayout;
    this.head = head;
    this.ivAdd = ivAdd;
    this.ivFlag = ivFlag;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.ivTopCover = ivTopCover;
    this.ivVip = ivVip;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.recyclerview = recyclerview;
    this.shapeFollow = shapeFollow;
    this.shapeRz = shapeRz;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCollect = tvCollect;
    this.tvDes = tvDes;
    this.tvFollow = tvFollow;
    this.tvFollow2 = tvFollow2;
    this.tvGoAuthentication = tvGoAuthentication;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received, which is the view to hand to
    // setContentView or add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityHimHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHimHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout parameters. Attaching is done by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_him_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHimHomePageBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks out of this block on null. That skips the constructor call and
    // falls through to the throw with id still set.
    missingId: {
      id = R.id.editData;
      TextView editData = ViewBindings.findChildViewById(rootView, id);
      if (editData == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The field ivTopCover is filled from the underscored id iv_top_cover, so renaming the id in
      // the layout means changing this lookup too.
      id = R.id.iv_top_cover;
      ImageView ivTopCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCover == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.shapeFollow;
      ShapeLinearLayout shapeFollow = ViewBindings.findChildViewById(rootView, id);
      if (shapeFollow == null) {
        break missingId;
      }

      id = R.id.shapeRz;
      ShapeTextView shapeRz = ViewBindings.findChildViewById(rootView, id);
      if (shapeRz == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollow2;
      TextView tvFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow2 == null) {
        break missingId;
      }

      id = R.id.tvGoAuthentication;
      TextView tvGoAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tvGoAuthentication == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      // If this id is declared on a view that is not an ImageView, the assignment throws
      // ClassCastException instead of reaching the null check.
      ImageView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // The cast on rootView needs a LinearLayout root element. The remaining arguments follow the
      // constructor's parameter order.
      return new ActivityHimHomePageBinding((LinearLayout) rootView, editData, framelayout, head,
          ivAdd, ivFlag, ivMore, ivSearch, ivShare, ivTopCover, ivVip, linear1, linear2,
          recyclerview, shapeFollow, shapeRz, toolbar, tv1, tv2, tvCollect, tvDes, tvFollow,
          tvFollow2, tvGoAuthentication, tvName, tvStatus, view1, view2);
    }
    // For example, if the first 26 views are present but view2 is not, id still holds R.id.view2
    // and the message ends in id/view2. Earlier gaps are reported first, so each throw names just
    // one missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
