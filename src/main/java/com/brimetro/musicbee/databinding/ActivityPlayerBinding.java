/*
 * Holds direct references to the views of the activity_player layout so callers skip repeated id
 * lookups. Either inflate overload builds the view tree and passes its root to bind, which looks
 * up each required child by id in a fixed order and hands the results to the private constructor.
 * getRoot then returns that root for use as screen content. bind throws with the first absent id
 * instead of returning a partly filled object, so every public field is non-null once an instance
 * exists, and the root must be a RelativeLayout because bind casts it.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.view.LrcViewNftBuy;

public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach it only through getRoot, which returns it
   * already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView head;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final RoundedImageView imgBg;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlayArm;

  @NonNull
  public final ImageView ivPlayMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout linear;

  /**
   * Typed as RelativeLayout despite its name, as is linearLike below; bind assigns the view with
   * this id straight to that type, so the layout must use a RelativeLayout there.
   */
  @NonNull
  public final RelativeLayout linearCollect;

  @NonNull
  public final RelativeLayout linearLike;

  /**
   * Custom view class from the app's view package; the layout must declare the lrcViewNftBuy id on
   * a view of this class for bind's assignment to succeed.
   */
  @NonNull
  public final LrcViewNftBuy lrcViewNftBuy;

  @NonNull
  public final ScrollView scrollLyric;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final ShapeLinearLayout shapeFollow;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final ShapeTextView tvBargain;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFollow2;

  @NonNull
  public final TextView tvGc;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeTextView tvWant;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor itself just stores the references.
   */
  private ActivityPlayerBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView head,
      @NonNull RoundedImageView img, @NonNull RoundedImageView imgBg, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivCollect, @NonNull ImageView ivCoverBg,
      @NonNull ImageView ivLike, @NonNull ImageView ivPlay, @NonNull ImageView ivPlayArm,
      @NonNull ImageView ivPlayMore, @NonNull ImageView ivShare, @NonNull ImageView ivVip,
      @NonNull LinearLayout linear, @NonNull RelativeLayout linearCollect,
      @NonNull RelativeLayout linearLike, @NonNull LrcViewNftBuy lrcViewNftBuy,
      @NonNull ScrollView scrollLyric, @NonNull AppCompatSeekBar seekBar,
      @NonNull ShapeLinearLayout shapeFollow, @NonNull TextView tvAllTime,
      @NonNull ShapeTextView tvBargain, @NonNull TextView tvCollect, @NonNull TextView tvComment,
      @NonNull TextView tvFollow2, @NonNull TextView tvGc, @NonNull TextView tvLike,
      @NonNull TextView tvName, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull ShapeTextView tvWant) {
    this.rootView = rootView;
    this.head = head;
    this.img = img;
    this.imgBg = imgBg;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivCoverBg = ivCoverBg;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.ivPlayArm = ivPlayArm;
    this.ivPlayMore = ivPlayMore;
    this.ivShare = ivShare;
    this.ivVip = ivVip;
    this.linear = linear;
    this.linearCollect = linearCollect;
    this.linearLike = linearLike;
    this.lrcViewNftBuy = lrcViewNftBuy;
    this.scrollLyric = scrollLyric;
    this.seekBar = seekBar;
    this.shapeFollow = shapeFollow;
    this.tvAllTime = tvAllTime;
    this.tvBargain = tvBargain;
    this.tvCollect = tvCollect;
    this.tvComment = tvComment;
    this.tvFollow2 = tvFollow2;
    this.tvGc = tvGc;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWant = tvWant;
  }

  /**
   * Returns the exact view bind received, cast once to RelativeLayout; hand it to setContentView
   * or add it to a container when it was inflated without a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach, so the root's layout_
   * attributes are not turned into layout params until the root is added somewhere.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent create layout params for the root,
    // while attaching happens below only when requested.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere from activity_player; resolves each child by id and
   * throws NullPointerException rather than returning null.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view still in `id`.
    int id;
    // Lookups run in field order and stop at the first miss, so if both img and tvWant were absent
    // only img would be reported; restoring one id may expose the next missing one.
    missingId: {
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

      id = R.id.imgBg;
      RoundedImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      // The layout id is iv_back, not ivBack; iv_cover_bg, tv_all_time and tv_time below also use
      // underscores while their fields do not, so search the layout by id name.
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

      id = R.id.iv_cover_bg;
      ImageView ivCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPlayArm;
      ImageView ivPlayArm = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayArm == null) {
        break missingId;
      }

      id = R.id.ivPlayMore;
      ImageView ivPlayMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMore == null) {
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

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linearCollect;
      RelativeLayout linearCollect = ViewBindings.findChildViewById(rootView, id);
      if (linearCollect == null) {
        break missingId;
      }

      id = R.id.linearLike;
      RelativeLayout linearLike = ViewBindings.findChildViewById(rootView, id);
      if (linearLike == null) {
        break missingId;
      }

      id = R.id.lrcViewNftBuy;
      LrcViewNftBuy lrcViewNftBuy = ViewBindings.findChildViewById(rootView, id);
      if (lrcViewNftBuy == null) {
        break missingId;
      }

      id = R.id.scrollLyric;
      ScrollView scrollLyric = ViewBindings.findChildViewById(rootView, id);
      if (scrollLyric == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shapeFollow;
      ShapeLinearLayout shapeFollow = ViewBindings.findChildViewById(rootView, id);
      if (shapeFollow == null) {
        break missingId;
      }

      id = R.id.tv_all_time;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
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

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvFollow2;
      TextView tvFollow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow2 == null) {
        break missingId;
      }

      id = R.id.tvGc;
      TextView tvGc = ViewBindings.findChildViewById(rootView, id);
      if (tvGc == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWant;
      ShapeTextView tvWant = ViewBindings.findChildViewById(rootView, id);
      if (tvWant == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityPlayerBinding((RelativeLayout) rootView, head, img, imgBg, ivAdd, ivBack,
          ivCollect, ivCoverBg, ivLike, ivPlay, ivPlayArm, ivPlayMore, ivShare, ivVip, linear,
          linearCollect, linearLike, lrcViewNftBuy, scrollLyric, seekBar, shapeFollow, tvAllTime,
          tvBargain, tvCollect, tvComment, tvFollow2, tvGc, tvLike, tvName, tvTag, tvTime, tvTitle,
          tvWant);
    }
    // Converts the numeric id into its full resource name, for example package:id/img when img was
    // missing, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
