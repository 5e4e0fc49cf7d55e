/*
 * Binds the album page fragment's views from an already inflated layout to its fields, and later
 * releases them. The constructor finds each view by resource ID under the given root and writes it
 * straight into the fragment, so those fields must be reachable from this package. Unbind clears
 * them again and may run only once per binding.
 */
package com.brimetro.musicbee.ui.account.homepage;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class IHomeAlbumPageFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can tell whether it has already run; null means the bindings are cleared.
   */
  private IHomeAlbumPageFragment target;

  /**
   * Every lookup is required. If an ID is missing under source, or its view is of the wrong class,
   * the library throws with the quoted field description rather than leaving the field null.
   */
  public IHomeAlbumPageFragment_ViewBinding(IHomeAlbumPageFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mNetworkErrorView = Utils.findRequiredView(source, R.id.network_error_layout, "field 'mNetworkErrorView'");
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mEmptyLayoutView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayoutView'");
    target.mEmptyImageView = Utils.findRequiredViewAsType(source, R.id.empty_image_view, "field 'mEmptyImageView'", ImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text_view, "field 'mEmptyTextView'", TextView.class);
    target.mEmptyBtn = Utils.findRequiredViewAsType(source, R.id.empty_btn_view, "field 'mEmptyBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IHomeAlbumPageFragment target = this.target;
    // A second call to unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mNetworkErrorView = null;
    target.mRetryBtn = null;
    target.mLoadingView = null;
    target.mEmptyLayoutView = null;
    target.mEmptyImageView = null;
    target.mEmptyTextView = null;
    target.mEmptyBtn = null;
    target.mRecyclerView = null;
  }
}
