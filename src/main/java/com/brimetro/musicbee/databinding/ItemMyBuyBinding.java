/*
 * Binds the item_my_buy layout, whose ShapeRelativeLayout root holds twenty-two required children,
 * to typed final fields. Control runs one way: inflate inflates the layout, optionally adds it to
 * a parent, and passes the root to bind. bind resolves each child by ID in a fixed order and stops
 * at the first one that is absent, throwing a NullPointerException that names it. When every
 * lookup succeeds, bind hands all twenty-two views and the cast root to the private constructor,
 * so a binding never exists with a missing view.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public final class ItemMyBuyBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and cast to ShapeRelativeLayout. A root of another class
   * fails the cast there.
   */
  @NonNull
  private final ShapeRelativeLayout rootView;

  @NonNull
  public final RoundedImageView head;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final ImageView ivVip;

  /**
   * Found by its own ID like every other child, unlike rootView, which is the view handed to bind.
   */
  @NonNull
  public final ShapeLinearLayout linear;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvCheckContract;

  @NonNull
  public final ShapeTextView tvComment;

  @NonNull
  public final ShapeTextView tvContactBuyer;

  @NonNull
  public final TextView tvCutDown;

  @NonNull
  public final ShapeTextView tvDownload;

  @NonNull
  public final ShapeTextView tvLookContract;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvOrderCertificate;

  @NonNull
  public final ShapeTextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvStr;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twenty-two child views by position, and many share a type: eleven are TextView and nine
   * are ShapeTextView. Swapping two arguments of the same type still compiles but wires fields to
   * the wrong views, so the argument order must match the call in bind.
   */
  private ItemMyBuyBinding(@NonNull ShapeRelativeLayout rootView, @NonNull RoundedImageView head,
      @NonNull RoundedImageView img, @NonNull ImageView ivVip, @NonNull ShapeLinearLayout linear,
      @NonNull RelativeLayout relative, @NonNull ShapeTextView tvCancel,
      @NonNull ShapeTextView tvCheckContract, @NonNull ShapeTextView tvComment,
      @NonNull ShapeTextView tvContactBuyer, @NonNull TextView tvCutDown,
      @NonNull ShapeTextView tvDownload, @NonNull ShapeTextView tvLookContract,
      @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull ShapeTextView tvOrderCertificate, @NonNull ShapeTextView tvPay,
      @NonNull TextView tvPrice, @NonNull TextView tvPrice2, @NonNull TextView tvStr,
      @NonNull TextView tvTag, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.head = head;
    this.img = img;
    this.ivVip = ivVip;
    this.linear = linear;
    this.relative = relative;
    this.tvCancel = tvCancel;
    this.tvCheckContract = tvCheckContract;
    this.tvComment = tvComment;
    this.tvContactBuyer = tvContactBuyer;
    this.tvCutDown = tvCutDown;
    this.tvDownload = tvDownload;
    this.tvLookContract = tvLookContract;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvOrderCertificate = tvOrderCertificate;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
    this.tvStr = tvStr;
    this.tvTag = tvTag;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ShapeRelativeLayout, so callers get the specific
   * root class without casting.
   */
  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent-generated layout parameters are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters without attaching. The check below adds the view only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBuyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it names the view that was not
      // found. If only tvTip is absent, the twenty lookups before it succeed, id stays R.id.tvTip,
      // and the exception reports that name.
      id = R.id.head;
      // findChildViewById takes its return type from the variable it is assigned to. If the
      // layout's view with this ID is a different class, the implicit cast fails with a
      // ClassCastException rather than breaking out.
      RoundedImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.linear;
      ShapeLinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCheckContract;
      ShapeTextView tvCheckContract = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckContract == null) {
        break missingId;
      }

      id = R.id.tvComment;
      ShapeTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContactBuyer;
      ShapeTextView tvContactBuyer = ViewBindings.findChildViewById(rootView, id);
      if (tvContactBuyer == null) {
        break missingId;
      }

      id = R.id.tvCutDown;
      TextView tvCutDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCutDown == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      ShapeTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvLookContract;
      ShapeTextView tvLookContract = ViewBindings.findChildViewById(rootView, id);
      if (tvLookContract == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrderCertificate;
      ShapeTextView tvOrderCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCertificate == null) {
        break missingId;
      }

      id = R.id.tvPay;
      ShapeTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvStr;
      TextView tvStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStr == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null, so no field of the new
      // binding is null.
      return new ItemMyBuyBinding((ShapeRelativeLayout) rootView, head, img, ivVip, linear,
          relative, tvCancel, tvCheckContract, tvComment, tvContactBuyer, tvCutDown, tvDownload,
          tvLookContract, tvMore, tvName, tvOrderCertificate, tvPay, tvPrice, tvPrice2, tvStr, tvTag,
          tvTip, tvTitle);
    }
    // Converts the numeric ID left in id into its resource name, so the message identifies the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
