/*
 * Binds the fragment_ai2 layout, rooted at a plain RelativeLayout, to twenty-six typed children:
 * eleven image views, three linear layouts, six ShapeTextViews and six text views. Either inflate
 * overload hands the tree to bind, which looks up every child in a fixed order and passes them
 * with the root to a private constructor. The resulting object keeps only these references and is
 * never re-bound, so a newly inflated tree needs a new binding from inflate or bind.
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

/**
 * The object holds 27 references, the root plus 26 children, all final and set once; its only
 * behavior is getRoot and the three static factories.
 */
public final class FragmentAi2Binding implements ViewBinding {
  /**
   * Unlike the children, the root is not looked up by ID; bind receives it directly and only casts
   * it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each child field is filled in bind from the R.id constant of the same name, for example
   * ivUpgradeFlag1 from R.id.ivUpgradeFlag1.
   */
  @NonNull
  public final ImageView ivUpgradeFlag1;

  @NonNull
  public final ImageView ivUpgradeFlag2;

  @NonNull
  public final ImageView ivUpgradeFlag3;

  @NonNull
  public final ImageView ivUpgradeFlag4;

  @NonNull
  public final ImageView ivflag;

  @NonNull
  public final ImageView ivflag1;

  @NonNull
  public final ImageView ivflag2;

  @NonNull
  public final ImageView ivflag3;

  @NonNull
  public final ImageView ivflag4;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linearFlag;

  @NonNull
  public final ShapeTextView shape1;

  @NonNull
  public final ShapeTextView shape2;

  @NonNull
  public final ShapeTextView shape3;

  @NonNull
  public final ShapeTextView shape4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final ShapeTextView tvCz;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final ShapeTextView tvFree;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvJf;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final ImageView view1;

  @NonNull
  public final ImageView view2;

  /**
   * The constructor takes the root first, then the 26 children in the order bind finds them;
   * because many arguments share a type (eleven are ImageView), swapping two of them would still
   * compile but store the wrong view in each field.
   */
  private FragmentAi2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUpgradeFlag1,
      @NonNull ImageView ivUpgradeFlag2, @NonNull ImageView ivUpgradeFlag3,
      @NonNull ImageView ivUpgradeFlag4, @NonNull ImageView ivflag, @NonNull ImageView ivflag1,
      @NonNull ImageView ivflag2, @NonNull ImageView ivflag3, @NonNull ImageView ivflag4,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2,
      @NonNull LinearLayout linearFlag, @NonNull ShapeTextView shape1,
      @NonNull ShapeTextView shape2, @NonNull ShapeTextView shape3, @NonNull ShapeTextView shape4,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull ShapeTextView tvCz,
      @NonNull TextView tvFlag, @NonNull ShapeTextView tvFree, @NonNull TextView tvHelp,
      @NonNull TextView tvJf, @NonNull TextView tvReport, @NonNull ImageView view1,
      @NonNull ImageView view2) {
    this.rootView = rootView;
    this.ivUpgradeFlag1 = ivUpgradeFlag1;
    this.ivUpgradeFlag2 = ivUpgradeFlag2;
    this.ivUpgradeFlag3 = ivUpgradeFlag3;
    this.ivUpgradeFlag4 = ivUpgradeFlag4;
    this.ivflag = ivflag;
    this.ivflag1 = ivflag1;
    this.ivflag2 = ivflag2;
    this.ivflag3 = ivflag3;
    this.ivflag4 = ivflag4;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linearFlag = linearFlag;
    this.shape1 = shape1;
    this.shape2 = shape2;
    this.shape3 = shape3;
    this.shape4 = shape4;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCz = tvCz;
    this.tvFlag = tvFlag;
    this.tvFree = tvFree;
    this.tvHelp = tvHelp;
    this.tvJf = tvJf;
    this.tvReport = tvReport;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAi2Binding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container, the tree is inflated with a null parent and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAi2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; attaching is done with addView after the tree is
    // complete, and a true flag with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_ai2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAi2Binding bind(@NonNull View rootView) {
    // Each ID is remembered before its lookup so a missing view can be reported by name.
    int id;
    // The block ends in either a return or a break, and the throw is reached only after a break,
    // with id holding the failed ID; for example, if tvJf is missing, the first 22 lookups
    // succeed, the 23rd fails, and tvReport, view1 and view2 are never checked.
    missingId: {
      id = R.id.ivUpgradeFlag1;
      // findChildViewById infers its return type from the variable being assigned, so a view that
      // has this ID but a different class fails with ClassCastException at the assignment, not
      // with the missing-view exception below.
      ImageView ivUpgradeFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeFlag1 == null) {
        break missingId;
      }

      id = R.id.ivUpgradeFlag2;
      ImageView ivUpgradeFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeFlag2 == null) {
        break missingId;
      }

      id = R.id.ivUpgradeFlag3;
      ImageView ivUpgradeFlag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeFlag3 == null) {
        break missingId;
      }

      id = R.id.ivUpgradeFlag4;
      ImageView ivUpgradeFlag4 = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeFlag4 == null) {
        break missingId;
      }

      // R.id.ivflag is a separate ID from R.id.ivflag1 through R.id.ivflag4, so all five views
      // must be present in the layout.
      id = R.id.ivflag;
      ImageView ivflag = ViewBindings.findChildViewById(rootView, id);
      if (ivflag == null) {
        break missingId;
      }

      id = R.id.ivflag1;
      ImageView ivflag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivflag1 == null) {
        break missingId;
      }

      id = R.id.ivflag2;
      ImageView ivflag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivflag2 == null) {
        break missingId;
      }

      id = R.id.ivflag3;
      ImageView ivflag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivflag3 == null) {
        break missingId;
      }

      id = R.id.ivflag4;
      ImageView ivflag4 = ViewBindings.findChildViewById(rootView, id);
      if (ivflag4 == null) {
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

      id = R.id.linearFlag;
      LinearLayout linearFlag = ViewBindings.findChildViewById(rootView, id);
      if (linearFlag == null) {
        break missingId;
      }

      id = R.id.shape1;
      ShapeTextView shape1 = ViewBindings.findChildViewById(rootView, id);
      if (shape1 == null) {
        break missingId;
      }

      id = R.id.shape2;
      ShapeTextView shape2 = ViewBindings.findChildViewById(rootView, id);
      if (shape2 == null) {
        break missingId;
      }

      id = R.id.shape3;
      ShapeTextView shape3 = ViewBindings.findChildViewById(rootView, id);
      if (shape3 == null) {
        break missingId;
      }

      id = R.id.shape4;
      ShapeTextView shape4 = ViewBindings.findChildViewById(rootView, id);
      if (shape4 == null) {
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

      id = R.id.tvCz;
      // tvCz is requested as a ShapeTextView rather than a TextView, so a plain TextView carrying
      // this ID fails the cast.
      ShapeTextView tvCz = ViewBindings.findChildViewById(rootView, id);
      if (tvCz == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvFree;
      ShapeTextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvJf;
      TextView tvJf = ViewBindings.findChildViewById(rootView, id);
      if (tvJf == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.view1;
      ImageView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      ImageView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The return is reached only when all 26 lookups have found a view; the argument order must
      // match the constructor's parameter order, and a root that is not a RelativeLayout fails the
      // cast with ClassCastException.
      return new FragmentAi2Binding((RelativeLayout) rootView, ivUpgradeFlag1, ivUpgradeFlag2,
          ivUpgradeFlag3, ivUpgradeFlag4, ivflag, ivflag1, ivflag2, ivflag3, ivflag4, linear1,
          linear2, linearFlag, shape1, shape2, shape3, shape4, tv1, tv2, tvCz, tvFlag, tvFree,
          tvHelp, tvJf, tvReport, view1, view2);
    }
    // In the tvJf example, the resource name ends in id/tvJf, which is the text appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
