/*
 * Finds and keeps the twenty child views that the fragment_home layout must contain. These include
 * an AppBarLayout, a Banner, ShapeLinearLayout and ShapeTextView views, and plain TextViews,
 * ImageView and Views. They are held in final fields so screen code can use them directly.
 * Creation always funnels into bind: the inflate overloads build a tree and bind it, or a caller
 * binds an existing tree. bind searches each id in a fixed order and builds the object only after
 * all twenty are found. On the first miss it throws a NullPointerException carrying that id's
 * resource name, and the later ids go unchecked.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.youth.banner.Banner;

/**
 * Typed handles to the views of layout fragment_home, rooted at a LinearLayout.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Holds the root LinearLayout itself; it is reachable only through getRoot, while the children
   * are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Banner comes from a third-party banner library. Its lookup in bind casts to that class, so the
   * layout must declare this exact type, or a subclass, under the banner id.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView ivSx;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linearSx;

  @NonNull
  public final ShapeLinearLayout shapeLinear;

  @NonNull
  public final ShapeTextView shapeSearch;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSx;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The constructor is private and has twenty-one parameters, one for the root and one per field.
   * Argument order must match the field list, because the parameters share types, for example many
   * TextViews, and a swap would still compile.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Banner banner, @NonNull FrameLayout framelayout, @NonNull ImageView ivSx,
      @NonNull LinearLayout linear1, @NonNull LinearLayout linear2, @NonNull LinearLayout linear3,
      @NonNull LinearLayout linearSx, @NonNull ShapeLinearLayout shapeLinear,
      @NonNull ShapeTextView shapeSearch, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvMsg,
      @NonNull TextView tvNum, @NonNull TextView tvSx, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.framelayout = framelayout;
    this.ivSx = ivSx;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linearSx = linearSx;
    this.shapeLinear = shapeLinear;
    this.shapeSearch = shapeSearch;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvMsg = tvMsg;
    this.tvNum = tvNum;
    this.tvSx = tvSx;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams only; attach is false so that the addView call below is
    // the single place attachment happens.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks sets which missing view gets reported. If only tvSx were absent, the
    // sixteen ids from appBarLayout to tvNum would be found, the seventeenth would fail, and view1
    // to view3 would not be searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.ivSx;
      ImageView ivSx = ViewBindings.findChildViewById(rootView, id);
      if (ivSx == null) {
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

      id = R.id.linearSx;
      LinearLayout linearSx = ViewBindings.findChildViewById(rootView, id);
      if (linearSx == null) {
        break missingId;
      }

      id = R.id.shapeLinear;
      ShapeLinearLayout shapeLinear = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinear == null) {
        break missingId;
      }

      id = R.id.shapeSearch;
      ShapeTextView shapeSearch = ViewBindings.findChildViewById(rootView, id);
      if (shapeSearch == null) {
        break missingId;
      }

      id = R.id.tv;
      // Each typed local performs a checked cast, so a view of the wrong class under an id fails
      // with ClassCastException rather than taking the break path.
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSx;
      TextView tvSx = ViewBindings.findChildViewById(rootView, id);
      if (tvSx == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The positional arguments follow the constructor's parameter order exactly, and every one
      // of them is non-null here.
      return new FragmentHomeBinding((LinearLayout) rootView, appBarLayout, banner, framelayout,
          ivSx, linear1, linear2, linear3, linearSx, shapeLinear, shapeSearch, tv, tv1, tv2, tv3,
          tvMsg, tvNum, tvSx, view1, view2, view3);
    }
    // This is reached only via break, so id holds the first absent id, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
