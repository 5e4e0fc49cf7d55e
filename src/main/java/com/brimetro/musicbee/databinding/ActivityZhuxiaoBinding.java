/*
 * Resolves the eight child views of the activity_zhuxiao layout into typed fields under a
 * LinearLayout root, including the ShapeTextView btZx, the ShapeEditText etContent and the
 * EditText editCode. Both inflate overloads end in bind. bind looks up each id in a fixed order
 * and returns a binding only when all eight exist; otherwise it throws NullPointerException naming
 * the first missing id.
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

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class ActivityZhuxiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btZx;

  /**
   * Although named checkBox, this field is an ImageView, so the view with that id must be an
   * ImageView or a subclass. A CompoundButton such as CheckBox under that id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ShapeEditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llYuedu;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvZhuxiaoTishi;

  private ActivityZhuxiaoBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btZx,
      @NonNull ImageView checkBox, @NonNull EditText editCode, @NonNull ShapeEditText etContent,
      @NonNull ImageView ivBack, @NonNull LinearLayout llYuedu, @NonNull TextView tvCode,
      @NonNull TextView tvZhuxiaoTishi) {
    this.rootView = rootView;
    this.btZx = btZx;
    this.checkBox = checkBox;
    this.editCode = editCode;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.llYuedu = llYuedu;
    this.tvCode = tvCode;
    this.tvZhuxiaoTishi = tvZhuxiaoTishi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhuxiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhuxiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zhuxiao, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhuxiaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each R id in underscore form maps to a camelCase field, so bt_zx becomes btZx and
      // tv_zhuxiao_tishi becomes tvZhuxiaoTishi. Renaming an id in the layout therefore renames
      // the R constant this lookup uses.
      id = R.id.bt_zx;
      ShapeTextView btZx = ViewBindings.findChildViewById(rootView, id);
      if (btZx == null) {
        break missingId;
      }

      id = R.id.checkBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.editCode;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.et_content;
      // The result is assigned to a ShapeEditText, so a plain EditText under et_content fails with
      // ClassCastException rather than the missing-view error.
      ShapeEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_yuedu;
      LinearLayout llYuedu = ViewBindings.findChildViewById(rootView, id);
      if (llYuedu == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_zhuxiao_tishi;
      TextView tvZhuxiaoTishi = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuxiaoTishi == null) {
        break missingId;
      }

      return new ActivityZhuxiaoBinding((LinearLayout) rootView, btZx, checkBox, editCode,
          etContent, ivBack, llYuedu, tvCode, tvZhuxiaoTishi);
    }
    // Reached only after a break, so id holds the lookup that returned null. getResourceName turns
    // it into package:id/name, for example "com.brimetro.musicbee:id/ll_yuedu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
