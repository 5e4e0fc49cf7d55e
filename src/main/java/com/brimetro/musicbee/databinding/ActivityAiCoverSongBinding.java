/*
 * Wraps the views of the activity_ai_cover_song layout in typed final fields. The inflate
 * overloads read the layout and pass its root to bind. bind looks up twenty child ids in a fixed
 * order and builds the binding only when every one is found. The first missing view ends bind with
 * a NullPointerException carrying that view's resource name. Fields are assigned once in the
 * private constructor and never change afterwards.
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
import com.hjq.shape.view.ShapeTextView;
import com.brimetro.musicbee.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAiCoverSongBinding implements ViewBinding {
  /**
   * Layout root, exposed by getRoot as a RelativeLayout; bind casts to this type, so the layout's
   * top view must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainerMini;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChange;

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
  public final TextView tvDes;

  @NonNull
  public final ShapeTextView tvDn;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHc;

  @NonNull
  public final TextView tvMyIntegral;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final ShapeTextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeTextView tvTrial;

  @NonNull
  public final TextView tvUp;

  /**
   * Only bind calls this, after checking each argument for null; the constructor just stores the
   * references.
   */
  private ActivityAiCoverSongBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainerMini, @NonNull ImageView ivBack, @NonNull ImageView ivChange,
      @NonNull ImageView ivImg, @NonNull ImageView ivIntegral, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relative1,
      @NonNull ShapeRelativeLayout shapeUpload, @NonNull TextView tvDes, @NonNull ShapeTextView tvDn,
      @NonNull TextView tvEmpty, @NonNull TextView tvHc, @NonNull TextView tvMyIntegral,
      @NonNull TextView tvName, @NonNull TextView tvSongName, @NonNull ShapeTextView tvSwitch,
      @NonNull TextView tvTitle, @NonNull ShapeTextView tvTrial, @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.flContainerMini = flContainerMini;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivImg = ivImg;
    this.ivIntegral = ivIntegral;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relative1 = relative1;
    this.shapeUpload = shapeUpload;
    this.tvDes = tvDes;
    this.tvDn = tvDn;
    this.tvEmpty = tvEmpty;
    this.tvHc = tvHc;
    this.tvMyIntegral = tvMyIntegral;
    this.tvName = tvName;
    this.tvSongName = tvSongName;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
    this.tvTrial = tvTrial;
    this.tvUp = tvUp;
  }

  /**
   * Gives back the root passed to bind; it stays detached unless inflate was told to attach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so a container gives the root no layout params.
   */
  @NonNull
  public static ActivityAiCoverSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoverSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root equal to the layout's top view; a true value
    // here would make inflate return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_ai_cover_song, parent, false);
    // addView is called on parent directly, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated layout's top view and a RelativeLayout, or the final cast fails
   * after all lookups succeed.
   */
  @NonNull
  public static ActivityAiCoverSongBinding bind(@NonNull View rootView) {
    // Set before each lookup and kept outside the block, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and going to the
    // throw.
    missingId: {
      // Order matters for the report: with fl_container_mini and tvTrial both absent, only
      // fl_container_mini is named, because it is checked first and the loop of checks stops
      // there.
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

      id = R.id.ivChange;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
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

      // A view found under this id but of another class fails with ClassCastException on
      // assignment, before the null check.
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

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDn;
      ShapeTextView tvDn = ViewBindings.findChildViewById(rootView, id);
      if (tvDn == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      ShapeTextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrial;
      ShapeTextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      id = R.id.tvUp;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      // Many arguments share TextView or ShapeTextView as their type, so their order must match
      // the constructor's parameters; a swap would compile and bind the wrong views.
      return new ActivityAiCoverSongBinding((RelativeLayout) rootView, flContainerMini, ivBack,
          ivChange, ivImg, ivIntegral, recyclerView, refreshLayout, relative1, shapeUpload, tvDes,
          tvDn, tvEmpty, tvHc, tvMyIntegral, tvName, tvSongName, tvSwitch, tvTitle, tvTrial, tvUp);
    }
    // Yields the full name, for example "com.brimetro.musicbee:id/tvTrial".
    String missingId = rootView.getResources().getResourceName(id);
    // Any rename or removal of one of the twenty ids in the layout surfaces here, when bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
