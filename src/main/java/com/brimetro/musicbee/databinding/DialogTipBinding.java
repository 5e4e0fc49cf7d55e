/*
 * Binds the dialog_tip layout, whose root is a ShapeConstraintLayout, to six typed children: a
 * check box, a scroll view and four text views, one of them a ShapeTextView. The one-argument
 * inflate calls the three-argument one with no parent, that one calls bind, and bind builds the
 * object only after all six lookups succeed. Callers read the public final fields directly and use
 * getRoot as the view to display.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeCheckBox;
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;

public final class DialogTipBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, whose return type is narrowed to
   * ShapeConstraintLayout so callers get that type without a cast.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeCheckBox cbWarn;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ShapeTextView tvExperience;

  private DialogTipBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeCheckBox cbWarn, @NonNull ScrollView scrollView2,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView tvContent,
      @NonNull ShapeTextView tvExperience) {
    this.rootView = rootView;
    this.cbWarn = cbWarn;
    this.scrollView2 = scrollView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.tvContent = tvContent;
    this.tvExperience = tvExperience;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container for resolving the root's layout parameters,
    // and the returned tree stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // Each ID is remembered before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss; if textView5 is absent, for
    // example, cb_warn, scrollView2 and textView4 are found, id is left as R.id.textView5, and the
    // views after it are never checked.
    missingId: {
      id = R.id.cb_warn;
      ShapeCheckBox cbWarn = ViewBindings.findChildViewById(rootView, id);
      if (cbWarn == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      ShapeTextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      return new DialogTipBinding((ShapeConstraintLayout) rootView, cbWarn, scrollView2, textView4,
          textView5, tvContent, tvExperience);
    }
    // getResourceName turns the numeric ID into a "package:id/name" string, so the message ends in
    // id/textView5 in that example rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
