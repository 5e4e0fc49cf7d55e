/*
 * Binds a RecommendWBFriendsFragment to views found in a source view hierarchy, then releases
 * them. The constructor looks up each required view by id and casts it into the matching target
 * field. It also attaches a debouncing click listener to the recycler view and to the bind button,
 * and both listeners call target.onViewClicked. unbind may run once after construction; it nulls
 * the fields and removes both listeners.
 */
package com.brimetro.musicbee.ui.fragment.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class RecommendWBFriendsFragment_ViewBinding implements Unbinder {
  private RecommendWBFriendsFragment target;

  /**
   * Kept so unbind can remove the recycler view's click listener.
   */
  private View view7f090f54;

  private View view7f090446;

  @UiThread
  public RecommendWBFriendsFragment_ViewBinding(final RecommendWBFriendsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view7f090f54 = view;
    // Both listeners call the same onViewClicked, so that method must tell the views apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.bind_immediately, "field 'bindImmediately' and method 'onViewClicked'");
    target.bindImmediately = Utils.castView(view, R.id.bind_immediately, "field 'bindImmediately'", Button.class);
    view7f090446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mLayoutWeiboUnbind = Utils.findRequiredViewAsType(source, R.id.layout_weibo_unbind, "field 'mLayoutWeiboUnbind'", ConstraintLayout.class);
    target.mTvBindWeibo = Utils.findRequiredViewAsType(source, R.id.tv_bind_weibo, "field 'mTvBindWeibo'", TextView.class);
    target.mTvBindWeiboHint = Utils.findRequiredViewAsType(source, R.id.tv_bind_weibo_hint, "field 'mTvBindWeiboHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendWBFriendsFragment target = this.target;
    // A second unbind call throws here instead of reaching the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.stateView = null;
    target.bindImmediately = null;
    target.mRefreshLayout = null;
    target.mLayoutWeiboUnbind = null;
    target.mTvBindWeibo = null;
    target.mTvBindWeiboHint = null;

    // The anonymous listeners capture target, so removing them lets the fragment be released from
    // these views.
    view7f090f54.setOnClickListener(null);
    view7f090f54 = null;
    view7f090446.setOnClickListener(null);
    view7f090446 = null;
  }
}
