/*
 * Binds the activity_ai_introduce1 layout, with a LinearLayout root, to seventeen typed public
 * fields, including the paired ids img/img2, tvName/tvName2, tvPlay/tvPlay2 and
 * shapeText/shapeText2. inflate creates the tree and passes it to bind. bind resolves each id in
 * declaration order and constructs the object only when all seventeen resolve. The first absent id
 * stops binding with a NullPointerException naming that resource. Several fields use library view
 * types (RoundedImageView, ShapeTextView), so the XML must declare those classes or subclasses of
 * them for the typed assignments in bind to succeed.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public final class ActivityAiIntroduce1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainerMini;

  /**
   * Typed as RoundedImageView, not ImageView: bind's generic lookup takes its type from this
   * declaration, so a plain ImageView with id img would fail with ClassCastException at the
   * assignment.
   */
  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final RoundedImageView img2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivIntegral;

  @NonNull
  public final LinearLayout linearFlag;

  @NonNull
  public final RelativeLayout relative1;

  /**
   * ShapeTextView fields share the same rule: the view the layout declares for the id must be a
   * ShapeTextView or a subclass.
   */
  @NonNull
  public final ShapeTextView shapeSc;

  @NonNull
  public final ShapeTextView shapeText;

  @NonNull
  public final ShapeTextView shapeText2;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  /**
   * Although the name starts with tv, this and tvPlay2 are ShapeTextView, not plain TextView, and
   * the layout has to match.
   */
  @NonNull
  public final ShapeTextView tvPlay;

  @NonNull
  public final ShapeTextView tvPlay2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and only called from bind after every argument has been found non-null, so the
   * NonNull markers on the public fields hold.
   */
  private ActivityAiIntroduce1Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainerMini, @NonNull RoundedImageView img,
      @NonNull RoundedImageView img2, @NonNull ImageView ivBack, @NonNull ImageView ivChoose,
      @NonNull ImageView ivIntegral, @NonNull LinearLayout linearFlag,
      @NonNull RelativeLayout relative1, @NonNull ShapeTextView shapeSc,
      @NonNull ShapeTextView shapeText, @NonNull ShapeTextView shapeText2,
      @NonNull TextView tvMyIntegral, @NonNull TextView tvName, @NonNull TextView tvName2,
      @NonNull ShapeTextView tvPlay, @NonNull ShapeTextView tvPlay2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainerMini = flContainerMini;
    this.img = img;
    this.img2 = img2;
    this.ivBack = ivBack;
    this.ivChoose = ivChoose;
    this.ivIntegral = ivIntegral;
    this.linearFlag = linearFlag;
    this.relative1 = relative1;
    this.shapeSc = shapeSc;
    this.shapeText = shapeText;
    this.shapeText2 = shapeText2;
    this.tvMyIntegral = tvMyIntegral;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvPlay = tvPlay;
    this.tvPlay2 = tvPlay2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIntroduce1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so layout_ attributes on the root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIntroduce1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only for layout params;
    // attaching happens once, in the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_introduce1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIntroduce1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in the same order as the fields, so when several ids are missing the exception
    // reports the earliest of them.
    missingId: {
      id = R.id.fl_container_mini;
      FrameLayout flContainerMini = ViewBindings.findChildViewById(rootView, id);
      if (flContainerMini == null) {
        break missingId;
      }

      id = R.id.img;
      RoundedImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      RoundedImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // From here the ids are camelCase rather than snake_case; R.id names mirror the XML exactly,
      // so renaming an id on either side without the other breaks this lookup.
      id = R.id.ivChoose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivIntegral;
      ImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.linearFlag;
      LinearLayout linearFlag = ViewBindings.findChildViewById(rootView, id);
      if (linearFlag == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.shapeSc;
      ShapeTextView shapeSc = ViewBindings.findChildViewById(rootView, id);
      if (shapeSc == null) {
        break missingId;
      }

      id = R.id.shapeText;
      ShapeTextView shapeText = ViewBindings.findChildViewById(rootView, id);
      if (shapeText == null) {
        break missingId;
      }

      id = R.id.shapeText2;
      ShapeTextView shapeText2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeText2 == null) {
        break missingId;
      }

      id = R.id.tvMyIntegral;
      TextView tvMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntegral == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      ShapeTextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tvPlay2;
      ShapeTextView tvPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here, after all the child lookups have passed.
      return new ActivityAiIntroduce1Binding((LinearLayout) rootView, flContainerMini, img, img2,
          ivBack, ivChoose, ivIntegral, linearFlag, relative1, shapeSc, shapeText, shapeText2,
          tvMyIntegral, tvName, tvName2, tvPlay, tvPlay2, tvTitle);
    }
    // Converts the numeric id left by the break into a readable resource name, so a missing
    // tvTitle shows up as an entry ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
