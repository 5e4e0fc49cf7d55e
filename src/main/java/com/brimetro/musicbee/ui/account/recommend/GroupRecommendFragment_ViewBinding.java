/*
 * Butter Knife binding that finds the fragment's views in the inflated layout, assigns them to its
 * fields, and sends next-step button clicks to OnClick; unbind undoes all of it.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class GroupRecommendFragment_ViewBinding implements Unbinder {
  private GroupRecommendFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View recommendButtonView;

  @UiThread
  public GroupRecommendFragment_ViewBinding(final GroupRecommendFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recomment_title, "field 'mTvRecommendTitle'", TextView.class);
    // A required lookup throws when the id is missing from the layout, naming both the field and
    // the click method in its message.
    view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'mBtnNextStep' and method 'OnClick'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_recommend, "field 'mBtnNextStep'", Button.class);
    recommendButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.recommend_state_view, "field 'mStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mRetryBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRecommendFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvRecommendTitle = null;
    target.mBtnNextStep = null;
    target.mStateView = null;
    target.mRetryBtn = null;

    recommendButtonView.setOnClickListener(null);
    recommendButtonView = null;
  }
}
