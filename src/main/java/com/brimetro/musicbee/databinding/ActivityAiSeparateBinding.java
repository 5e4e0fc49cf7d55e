/*
 * Binds the activity_ai_separate layout to fourteen typed fields, among them a refresh layout, a
 * RecyclerView, an upload container and several text views, under a RelativeLayout root. The
 * inflate overloads create the view tree and pass it to bind; bind can also be called on a tree
 * built elsewhere. bind resolves the views by ID in field order and constructs the binding only if
 * every one is found. Otherwise it throws, naming the first missing ID.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.brimetro.musicbee.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAiSeparateBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind sets it by casting its argument to RelativeLayout, so the
   * layout must start with that element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainerMini;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivIntegral;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final ShapeRelativeLayout shapeUpload;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHc;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUp;

  /**
   * Reachable only from bind, which passes views it has already checked for null.
   */
  private ActivityAiSeparateBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainerMini, @NonNull ImageView ivBack, @NonNull ImageView ivImg,
      @NonNull ImageView ivIntegral, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relative1,
      @NonNull ShapeRelativeLayout shapeUpload, @NonNull TextView tvEmpty, @NonNull TextView tvHc,
      @NonNull TextView tvMyIntegral, @NonNull TextView tvSongName, @NonNull TextView tvTitle,
      @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.flContainerMini = flContainerMini;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.ivIntegral = ivIntegral;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relative1 = relative1;
    this.shapeUpload = shapeUpload;
    this.tvEmpty = tvEmpty;
    this.tvHc = tvHc;
    this.tvMyIntegral = tvMyIntegral;
    this.tvSongName = tvSongName;
    this.tvTitle = tvTitle;
    this.tvUp = tvUp;
  }

  /**
   * Returns the root held since bind ran, the same instance the fields were found under.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityAiSeparateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Creates the layout's views, attaches them only on request, and binds the result, so a missing
   * view is reported by bind's exception.
   */
  @NonNull
  public static ActivityAiSeparateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false still lets the root receive layout params suited to
    // parent. The attach itself happens in the branch below.
    View root = inflater.inflate(R.layout.activity_ai_separate, parent, false);
    // On this branch parent is used directly and must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each ID up below rootView, not on rootView itself. All fourteen must resolve for a
   * binding to be returned.
   */
  @NonNull
  public static ActivityAiSeparateBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its ID.
    int id;
    // Example: if refreshLayout is absent, the five earlier lookups succeed and id is left as
    // R.id.refreshLayout when control leaves the block.
    missingId: {
      id = R.id.fl_container_mini;
      FrameLayout flContainerMini = ViewBindings.findChildViewById(rootView, id);
      if (flContainerMini == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivIntegral;
      ImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.shapeUpload;
      ShapeRelativeLayout shapeUpload = ViewBindings.findChildViewById(rootView, id);
      if (shapeUpload == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvHc;
      TextView tvHc = ViewBindings.findChildViewById(rootView, id);
      if (tvHc == null) {
        break missingId;
      }

      id = R.id.tvMyIntegral;
      TextView tvMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvMyIntegral == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUp;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // Runs only after every lookup found its view. The root must be a RelativeLayout for the
      // cast to succeed.
      return new ActivityAiSeparateBinding((RelativeLayout) rootView, flContainerMini, ivBack, ivImg,
          ivIntegral, recyclerView, refreshLayout, relative1, shapeUpload, tvEmpty, tvHc,
          tvMyIntegral, tvSongName, tvTitle, tvUp);
    }
    // Reached solely by a break, so id names the first view that could not be found, and
    // getResourceName gives its qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: an incomplete layout ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
