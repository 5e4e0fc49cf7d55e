/*
 * Binds the activity_ai_introduce2 layout to eight typed fields on a LinearLayout root: back,
 * choose and integral images, two containers, a ShapeTextView and two text views. inflate builds
 * the tree, and bind then resolves the ids one by one in a fixed order. The object is built only
 * after every id is found. Otherwise bind throws a NullPointerException naming the first missing
 * resource. Field names and types match those of ActivityAiIntroduce3Binding, but the ids are
 * resolved in a different layout.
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

public final class ActivityAiIntroduce2Binding implements ViewBinding {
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
   * Declared as ShapeTextView, so the view with id shapeSc in the XML must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView shapeSc;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, so callers cannot build an instance with a null or unchecked view.
   */
  private ActivityAiIntroduce2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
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
  public static ActivityAiIntroduce2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which leaves the root's layout_ attributes unresolved and
    // attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIntroduce2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent adds the root in the next step and
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_introduce2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIntroduce2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Each lookup searches the children of rootView; a null result breaks out, leaving the failing
    // id for the message below.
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

      // The cast requires a LinearLayout at the layout's top; any other root type fails here even
      // after all eight lookups succeed.
      return new ActivityAiIntroduce2Binding((LinearLayout) rootView, ivBack, ivChoose, ivIntegral,
          linearFlag, relative1, shapeSc, tvMyIntegral, tvTitle);
    }
    // If iv_back resolves but ivChoose does not, id still holds ivChoose, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
