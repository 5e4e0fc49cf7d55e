/*
 * Binds CircleDetailActivity's view fields from a source view tree, attaches debounced click
 * listeners to ten views and releases both on unbind. The constructor looks up each view by id,
 * writes it into the target's field, and for clickable views stores the view in a local field and
 * routes its clicks to the target's single onClick(View). unbind() must be called at most once
 * after construction: it clears the target's fields, detaches every stored listener and then lets
 * AbstractPictureListActivity_ViewBinding release its own bindings.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PileLayout;

public class CircleDetailActivity_ViewBinding extends AbstractPictureListActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind(); a null here marks the bindings as already
   * cleared.
   */
  private CircleDetailActivity target;

  /**
   * Each of the ten view fields holds a view that got a click listener, so unbind() can detach it;
   * views bound only to a field are not kept here.
   */
  private View view7f090270;

  private View view7f090272;

  private View view7f090cd8;

  private View view7f090ba0;

  private View view7f090095;

  private View view7f090773;

  private View view7f090483;

  private View view7f090203;

  private View view7f0904d1;

  private View view7f0906df;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    // The superclass binds its own fields first, on the same target and root view.
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the tree or the view has the wrong type, so
    // a layout change that drops one of these ids fails here rather than leaving a null field.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.group_detail_description, "field 'mTvContent'", TextView.class);
    // The description string names both the field and the handler and appears only in the error
    // message when the view is absent.
    view = Utils.findRequiredView(source, R.id.tv_circle_user, "field 'mTvCircleUser' and method 'onClick'");
    target.mTvCircleUser = Utils.castView(view, R.id.tv_circle_user, "field 'mTvCircleUser'", TextView.class);
    view7f090270 = view;
    // A debouncing listener drops a click that arrives before an earlier debounced click has been
    // handled, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity must tell the views apart
        // by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onClick'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    view7f090272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCircleAvatar = Utils.findRequiredViewAsType(source, R.id.iv_circle_avatar, "field 'mIvCircleAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_join_circle, "field 'mIvJoinCircle' and method 'onClick'");
    target.mIvJoinCircle = Utils.castView(view, R.id.btn_join_circle, "field 'mIvJoinCircle'", Button.class);
    view7f090cd8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMemberAvatar = Utils.findRequiredViewAsType(source, R.id.member_avatars, "field 'mMemberAvatar'", PileLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onClick'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", ImageView.class);
    view7f090ba0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interest_group_code, "field 'mIvGroupCode' and method 'onClick'");
    target.mIvGroupCode = Utils.castView(view, R.id.interest_group_code, "field 'mIvGroupCode'", ImageView.class);
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.btn_back, "field 'mIvBack'", ImageView.class);
    view7f090773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    // This view and the three that follow are looked up only for their click handler, so the
    // activity has no field for them.
    view = Utils.findRequiredView(source, R.id.circle_detail_refresh, "method 'onClick'");
    view7f090483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_detail_back, "method 'onClick'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_user_publish, "method 'onClick'");
    view7f0904d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.member_avatars_layout, "method 'onClick'");
    view7f0906df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A second unbind() throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.multiStateView = null;
    target.appBarLayout = null;
    target.mTvContent = null;
    target.mTvCircleUser = null;
    target.mIvUserAvatar = null;
    target.mTvMember = null;
    target.mTvName = null;
    target.mIvCircleAvatar = null;
    target.mIvJoinCircle = null;
    target.mMemberAvatar = null;
    target.mBtnNextStep = null;
    target.mIvGroupCode = null;
    target.mIvBack = null;
    target.mTvCreateTime = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the target activity.
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f090272.setOnClickListener(null);
    view7f090272 = null;
    view7f090cd8.setOnClickListener(null);
    view7f090cd8 = null;
    view7f090ba0.setOnClickListener(null);
    view7f090ba0 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f090773.setOnClickListener(null);
    view7f090773 = null;
    view7f090483.setOnClickListener(null);
    view7f090483 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f0904d1.setOnClickListener(null);
    view7f0904d1 = null;
    view7f0906df.setOnClickListener(null);
    view7f0906df = null;

    // The base bindings are released last, after this class has cleared its own fields and
    // listeners.
    super.unbind();
  }
}
