/*
 * Holds typed references to fifteen views of the activity_work_registration layout under a
 * LinearLayout root: five EditTexts, three child LinearLayouts, five TextViews, an ImageView and a
 * ShapeTextView. inflate runs the layout inflater and defers to bind. bind resolves each id in
 * turn and builds the binding only if all fifteen are present, throwing NullPointerException for
 * the first one absent. Once built, the binding never changes which views it points to.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityWorkRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText fields are edit1, edit2, edit3, edit6 and edit9, each matching a layout id of the
   * same name. Code must use these exact names rather than assume a continuous run of numbers.
   */
  @NonNull
  public final EditText edit1;

  @NonNull
  public final EditText edit2;

  @NonNull
  public final EditText edit3;

  @NonNull
  public final EditText edit6;

  @NonNull
  public final EditText edit9;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * The constructor takes the root plus fifteen views, with many of the same type side by side.
   * The compiler checks only types, so swapping two EditText or TextView arguments would compile
   * and silently wire fields to the wrong views. The parameter order must stay in step with the
   * fields and with the call in bind.
   */
  private ActivityWorkRegistrationBinding(@NonNull LinearLayout rootView, @NonNull EditText edit1,
      @NonNull EditText edit2, @NonNull EditText edit3, @NonNull EditText edit6,
      @NonNull EditText edit9, @NonNull ImageView ivBack, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull TextView tv4,
      @NonNull TextView tv5, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tvNum,
      @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.edit1 = edit1;
    this.edit2 = edit2;
    this.edit3 = edit3;
    this.edit6 = edit6;
    this.edit9 = edit9;
    this.ivBack = ivBack;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvNum = tvNum;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent, so layout_ attributes on the root are
    // dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params matching the
    // parent's type. Attachment is left to the next step so that bind receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.activity_work_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkRegistrationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order of the fields, and a break leaves id on the failed one. If edit1
    // and tvSure are both absent, bind stops at edit1 and never looks up tvSure.
    missingId: {
      id = R.id.edit1;
      EditText edit1 = ViewBindings.findChildViewById(rootView, id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.edit2;
      EditText edit2 = ViewBindings.findChildViewById(rootView, id);
      if (edit2 == null) {
        break missingId;
      }

      id = R.id.edit3;
      EditText edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.edit6;
      EditText edit6 = ViewBindings.findChildViewById(rootView, id);
      if (edit6 == null) {
        break missingId;
      }

      id = R.id.edit9;
      EditText edit9 = ViewBindings.findChildViewById(rootView, id);
      if (edit9 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is reported as
      // ClassCastException only after every child lookup has passed.
      return new ActivityWorkRegistrationBinding((LinearLayout) rootView, edit1, edit2, edit3,
          edit6, edit9, ivBack, linear1, linear2, linear3, tv4, tv5, tv7, tv8, tvNum, tvSure);
    }
    // Example message: "Missing required view with ID: com.brimetro.musicbee:id/tvNum".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means that any binding reaching the caller has all
    // sixteen fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
