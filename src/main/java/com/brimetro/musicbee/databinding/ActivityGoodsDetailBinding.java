/*
 * Connects the goods-detail layout's views to typed, final fields so that callers can reach each
 * view without repeated lookups. There are three entry points: the two inflate overloads, and bind
 * for a view that is already inflated. Every path ends in bind, which looks up each required child
 * by its ID and passes the results to the private constructor. If any ID is not found, bind throws
 * instead of returning a partly filled binding. The object keeps no state beyond these view
 * references, so it is valid only as long as the view tree it was bound to.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

/**
 * Holds one reference per required view, plus the root. Instances are created only through bind,
 * so every field is non-null once construction succeeds.
 */
public final class ActivityGoodsDetailBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to RelativeLayout. It is private, so getRoot is
   * the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field here is final and set once in the constructor. A caller can read and change
   * a view's properties, but cannot swap the view out for another one.
   */
  @NonNull
  public final ImageView etDel;

  @NonNull
  public final RoundedImageView head;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivConfTypeId;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linearCollect;

  @NonNull
  public final ShapeLinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relativePlay;

  @NonNull
  public final ShapeLinearLayout shapeFollow;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ShapeTextView tvBargain;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvFlag1;

  @NonNull
  public final TextView tvFlag2;

  @NonNull
  public final TextView tvFollow2;

  @NonNull
  public final ShapeTextView tvManage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeEditText tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnfold;

  @NonNull
  public final ShapeTextView tvWant;

  /**
   * Private so that a binding exists only after bind has found every view. It stores each argument
   * as given and checks nothing itself.
   */
  private ActivityGoodsDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView etDel,
      @NonNull RoundedImageView head, @NonNull RoundedImageView img, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivCollect, @NonNull ImageView ivConfTypeId,
      @NonNull ImageView ivMore, @NonNull ImageView ivShare, @NonNull ImageView ivVip,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linearCollect, @NonNull ShapeLinearLayout ll,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout relativePlay, @NonNull ShapeLinearLayout shapeFollow,
      @NonNull TextView tv1, @NonNull ShapeTextView tvBargain, @NonNull TextView tvCollect,
      @NonNull TextView tvCollectNum, @NonNull TextView tvComment, @NonNull TextView tvDes,
      @NonNull TextView tvFlag1, @NonNull TextView tvFlag2, @NonNull TextView tvFollow2,
      @NonNull ShapeTextView tvManage, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull ShapeEditText tvSearch, @NonNull TextView tvTitle, @NonNull TextView tvUnfold,
      @NonNull ShapeTextView tvWant) {
    // Each assignment is independent of the others, so their order does not matter.
    this.rootView = rootView;
    this.etDel = etDel;
    this.head = head;
    this.img = img;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivConfTypeId = ivConfTypeId;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivVip = ivVip;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linearCollect = linearCollect;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.relative = relative;
    this.relativePlay = relativePlay;
    this.shapeFollow = shapeFollow;
    this.tv1 = tv1;
    this.tvBargain = tvBargain;
    this.tvCollect = tvCollect;
    this.tvCollectNum = tvCollectNum;
    this.tvComment = tvComment;
    this.tvDes = tvDes;
    this.tvFlag1 = tvFlag1;
    this.tvFlag2 = tvFlag2;
    this.tvFollow2 = tvFollow2;
    this.tvManage = tvManage;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.tvUnfold = tvUnfold;
    this.tvWant = tvWant;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance every time. Adding it to a parent or a window is left to the
    // caller.
    return rootView;
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach. The inflated root therefore gets no layout params computed
    // from a container, and it stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching is wanted. With true, LayoutInflater would
    // return the parent instead of the layout's root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_goods_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share the lookup and failure handling in bind.
    return bind(root);
  }

  /**
   * The root view must contain every listed ID. It must also be a RelativeLayout, because the cast
   * at the end throws ClassCastException otherwise. That cast is reached only after all the
   * lookups succeed.
   */
  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block jumps to the error code after it, with id still set to
    // the lookup that failed. For example, if R.id.et_del and R.id.head are found but R.id.img is
    // not, id equals R.id.img when the break happens. The message then names that resource.
    missingId: {
      id = R.id.et_del;
      // findChildViewById searches the descendants of rootView for the ID. The generic result is
      // cast to the declared variable type, so a view with the right ID but an incompatible class
      // throws ClassCastException here.
      ImageView etDel = ViewBindings.findChildViewById(rootView, id);
      if (etDel == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and the first missing ID stops the sequence. Later IDs are
      // not checked, so one failure can hide others.
      id = R.id.head;
      RoundedImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivConfTypeId;
      ImageView ivConfTypeId = ViewBindings.findChildViewById(rootView, id);
      if (ivConfTypeId == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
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

      id = R.id.linearCollect;
      LinearLayout linearCollect = ViewBindings.findChildViewById(rootView, id);
      if (linearCollect == null) {
        break missingId;
      }

      id = R.id.ll;
      ShapeLinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // A RecyclerView found here has no adapter or layout manager set by this class. That setup
      // belongs to whoever uses the binding.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relativePlay;
      RelativeLayout relativePlay = ViewBindings.findChildViewById(rootView, id);
      if (relativePlay == null) {
        break missingId;
      }

      id = R.id.shapeFollow;
      ShapeLinearLayout shapeFollow = ViewBindings.findChildViewById(rootView, id);
      if (shapeFollow == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvBargain;
      ShapeTextView tvBargain = ViewBindings.findChildViewById(rootView, id);
      if (tvBargain == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCollectNum;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvFlag1;
      TextView tvFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag1 == null) {
        break missingId;
      }

      id = R.id.tvFlag2;
      TextView tvFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag2 == null) {
        break missingId;
      }

      id = R.id.tvFollow2;
      TextView tvFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow2 == null) {
        break missingId;
      }

      id = R.id.tvManage;
      ShapeTextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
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

      // The resource ID uses snake case while the field is camel-cased. Renaming either one
      // requires matching the other in the layout and here.
      id = R.id.tv_search;
      ShapeEditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnfold;
      TextView tvUnfold = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfold == null) {
        break missingId;
      }

      // This is the final required view. Reaching the next statement means all of them were found.
      id = R.id.tvWant;
      ShapeTextView tvWant = ViewBindings.findChildViewById(rootView, id);
      if (tvWant == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Several parameters
      // share a type, so swapping two ImageView or TextView arguments would compile but bind the
      // wrong views.
      return new ActivityGoodsDetailBinding((RelativeLayout) rootView, etDel, head, img, ivAdd,
          ivBack, ivCollect, ivConfTypeId, ivMore, ivShare, ivVip, linear1, linear2, linearCollect,
          ll, recyclerView, relative, relativePlay, shapeFollow, tv1, tvBargain, tvCollect,
          tvCollectNum, tvComment, tvDes, tvFlag1, tvFlag2, tvFollow2, tvManage, tvName, tvPrice,
          tvSearch, tvTitle, tvUnfold, tvWant);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name so the message is readable. It throws Resources.NotFoundException if
    // the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as an unchecked NullPointerException, so callers need no throws
    // clause. A layout that does not match this class therefore fails as soon as it is bound, not
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
