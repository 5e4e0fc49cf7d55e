/*
 * Binds the activity_search_all tree to nine typed fields, including two RecyclerViews, a
 * SmartRefreshLayout and an EditText. Inflation and binding follow one path: both inflate methods
 * call bind, and bind is the sole caller of the private constructor. bind checks the nine ids in a
 * fixed order and returns a binding only if all are found; the first missing one is reported by
 * name in a NullPointerException. Several layout ids are snake_case while the fields are
 * camelCase, so the id strings in bind are what tie each field to the layout.
 */
package com.brimetro.musicbee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimetro.musicbee.R;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of layout activity_search_all, rooted at a LinearLayout.
 */
public final class ActivitySearchAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field etDel is bound from the layout id et_del, while ivDel below comes from ivDel. The two
   * ids differ only in prefix and separator, so both must exist in the layout.
   */
  @NonNull
  public final ImageView etDel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDel;

  /**
   * recycler2 and rlv are separate RecyclerViews found under their own ids; bind fails if either
   * is missing.
   */
  @NonNull
  public final RecyclerView recycler2;

  /**
   * SmartRefreshLayout from com.scwang.smart.refresh; the layout must declare this class for
   * refreshLayout's id, or the cast in bind fails.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final RecyclerView rlv;

  /**
   * Bound from the layout id tv_search and typed as EditText, so the layout must use an EditText
   * or a subclass for that id.
   */
  @NonNull
  public final EditText tvSearch;

  @NonNull
  public final ShapeTextView tvSure;

  /**
   * Private; bind passes it nine non-null views, found in the order et_del, iv_back, ivDel,
   * recycler2, refreshLayout, rl_history, rlv, tv_search, tvSure.
   */
  private ActivitySearchAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView etDel,
      @NonNull ImageView ivBack, @NonNull ImageView ivDel, @NonNull RecyclerView recycler2,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlHistory,
      @NonNull RecyclerView rlv, @NonNull EditText tvSearch, @NonNull ShapeTextView tvSure) {
    this.rootView = rootView;
    this.etDel = etDel;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    this.recycler2 = recycler2;
    this.refreshLayout = refreshLayout;
    this.rlHistory = rlHistory;
    this.rlv = rlv;
    this.tvSearch = tvSearch;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left unattached and without container layout params.
   */
  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ActivitySearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always gets the layout's own root; parent only shapes the layout
    // params, and attaching happens next if requested.
    View root = inflater.inflate(R.layout.activity_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, so a null result followed by the break leaves id naming the
   * missing view. The sequence matters for the message. If rl_history and tvSure are both absent,
   * the first five ids pass, id becomes R.id.rl_history, and only that one is reported.
   */
  @NonNull
  public static ActivitySearchAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic result is cast to ImageView here, so a non-ImageView carrying et_del throws
      // ClassCastException instead of producing null.
      id = R.id.et_del;
      ImageView etDel = ViewBindings.findChildViewById(rootView, id);
      if (etDel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Field rlHistory comes from the snake_case layout id rl_history.
      id = R.id.rl_history;
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView rlv = ViewBindings.findChildViewById(rootView, id);
      if (rlv == null) {
        break missingId;
      }

      // Field tvSearch comes from the layout id tv_search, and the result is cast to EditText.
      id = R.id.tv_search;
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, regardless of
      // the lookups above.
      return new ActivitySearchAllBinding((LinearLayout) rootView, etDel, ivBack, ivDel, recycler2,
          refreshLayout, rlHistory, rlv, tvSearch, tvSure);
    }
    // Only reached through a break. getResourceName expands the saved int id to package:id/entry,
    // so the rl_history case yields a message ending in id/rl_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
