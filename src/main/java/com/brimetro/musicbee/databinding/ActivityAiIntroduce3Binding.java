/*
 * Binds the activity_ai_introduce3 layout to the same eight typed fields that
 * ActivityAiIntroduce2Binding uses, on a LinearLayout root. inflate creates the views and bind
 * resolves each id in order, so the object exists only once every required view is found. The
 * first id that cannot be found aborts binding with a NullPointerException carrying its resource
 * name. Because the lookups read this layout alone, the introduce3 XML has to carry all eight ids
 * itself with matching view types.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityAiIntroduce3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Must be a ShapeTextView in the XML; the typed lookup in bind casts to this field's type and
   * throws ClassCastException on a mismatch.
   */
  @NonNull
  public final ShapeTextView shapeSc;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only by bind after all eight lookups have returned non-null views.
   */
  private ActivityAiIntroduce3Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivChoose, @NonNull ImageView ivIntegral, @NonNull LinearLayout linearFlag,
      @NonNull RelativeLayout relative1, @NonNull ShapeTextView shapeSc,
      @NonNull TextView tvMyIntegral, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivChoose = ivChoose;
    this.ivIntegral = ivIntegral;
    this.linearFlag = linearFlag;
    this.relative1 = relative1;
    this.shapeSc = shapeSc;
    this.tvMyIntegral = tvMyIntegral;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIntroduce3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container and the
    // tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIntroduce3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params; attaching with a true
    // flag happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_introduce3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIntroduce3Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Ids are checked in the same order as the fields, so the message always names the earliest
    // missing one.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.tvMyIntegral;
      TextView tvMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntegral == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all the
      // children have resolved.
      return new ActivityAiIntroduce3Binding((LinearLayout) rootView, ivBack, ivChoose, ivIntegral,
          linearFlag, relative1, shapeSc, tvMyIntegral, tvTitle);
    }
    // Turns the id left by the break into its resource name, so a missing tvMyIntegral appears in
    // the message as an entry ending in id/tvMyIntegral.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
