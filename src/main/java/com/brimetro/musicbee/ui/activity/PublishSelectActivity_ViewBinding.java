/*
 * Assigns PublishSelectActivity's annotated view fields from views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches any root it is given. Each lookup is required and typed, so a missing
 * id or a wrong view class throws during binding, and the message names the field.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.SlideRecyclerView;

public class PublishSelectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to detect a second call.
   */
  private PublishSelectActivity target;

  @UiThread
  public PublishSelectActivity_ViewBinding(PublishSelectActivity target) {
    // The decor view holds the whole window, so any id set by initView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSelectActivity_ViewBinding(PublishSelectActivity target, View source) {
    this.target = target;

    target.mLuyinContent = Utils.findRequiredViewAsType(source, R.id.content_luyin, "field 'mLuyinContent'", ConstraintLayout.class);
    target.mLuyin = Utils.findRequiredViewAsType(source, R.id.select_luyin, "field 'mLuyin'", ImageView.class);
    target.mGeciContent = Utils.findRequiredViewAsType(source, R.id.content_geci, "field 'mGeciContent'", ConstraintLayout.class);
    target.mGeci = Utils.findRequiredViewAsType(source, R.id.select_geci, "field 'mGeci'", ImageView.class);
    target.mTupianContent = Utils.findRequiredViewAsType(source, R.id.content_tupian, "field 'mTupianContent'", ConstraintLayout.class);
    target.mTupian = Utils.findRequiredViewAsType(source, R.id.select_tupian, "field 'mTupian'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'mRecycleView'", SlideRecyclerView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mStateView'", MultiStateView.class);
    // mEmptyView is a plain View, so no type check is made.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind throws and does not null the
    // fields again.
    this.target = null;

    target.mLuyinContent = null;
    target.mLuyin = null;
    target.mGeciContent = null;
    target.mGeci = null;
    target.mTupianContent = null;
    target.mTupian = null;
    target.mRecycleView = null;
    target.mStateView = null;
    target.mEmptyView = null;
  }
}
