/*
 * Binds RecommendInterestsActivity's three view fields to views in its layout and routes clicks on
 * the choose-interests button to the activity's onClick. The constructor looks up each view by id
 * and fails if one is absent. unbind nulls the fields and removes the click listener it set, and
 * may be called only once.
 */
package com.brimetro.musicbee.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class RecommendInterestsActivity_ViewBinding implements Unbinder {
  private RecommendInterestsActivity target;

  private View view7f0a0137;

  @UiThread
  public RecommendInterestsActivity_ViewBinding(RecommendInterestsActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendInterestsActivity_ViewBinding(final RecommendInterestsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recommend_interests, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_interests, "field 'mBtnInsterests' and method 'onClick'");
    target.mBtnInsterests = Utils.castView(view, R.id.btn_choose_interests, "field 'mBtnInsterests'", Button.class);
    // The button view is kept so that unbind can detach its click listener later.
    view7f0a0137 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'mBtnNextStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendInterestsActivity target = this.target;
    // A second unbind throws rather than doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnInsterests = null;
    target.mBtnNextStep = null;

    view7f0a0137.setOnClickListener(null);
    view7f0a0137 = null;
  }
}
