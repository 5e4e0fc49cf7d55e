/*
 * Extends the base post binding: super binds the shared refresh layout, list and keyboard views,
 * then this class binds the two recommendation views. unbind clears its own two fields first and
 * then delegates to the base unbind.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class FollowPostFragment_ViewBinding extends BaseHomePostFragment_ViewBinding {
  /**
   * Typed as the subclass so the recommendation fields can be reached; the base class keeps its
   * own target reference.
   */
  private FollowPostFragment target;

  public FollowPostFragment_ViewBinding(FollowPostFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks recommend_recycler_view or it is not a RecyclerView.
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'recommendRecyclerView'", RecyclerView.class);
    target.mRecommendRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recommend_refresh_view, "field 'mRecommendRefreshLayout'", PixSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FollowPostFragment target = this.target;
    // Guards this class's target; super.unbind then checks the base class's separate target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendRecyclerView = null;
    target.mRecommendRefreshLayout = null;

    super.unbind();
  }
}
