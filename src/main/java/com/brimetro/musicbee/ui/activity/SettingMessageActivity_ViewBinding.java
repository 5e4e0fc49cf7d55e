/*
 * Binds the views of a SettingMessageActivity's layout to its fields and routes their toggle and
 * click events back to it, and unbind undoes both. Construction looks up each view under source by
 * id, checks its type, and assigns it to the matching activity field. The ten switches and the
 * reload button are also kept in private fields here, so unbind can detach their listeners later.
 * Every switch reports a change by calling target.onCheckedChanged with only the switch itself,
 * and the reload button calls target.OnClick. unbind is meant to run once per instance: it drops
 * the target first, then nulls the activity's fields and removes the listeners.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;

public class SettingMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays non-null until unbind, and a null value marks
   * the bindings as already cleared.
   */
  private SettingMessageActivity target;

  /**
   * Each View field below holds one view that received a listener. It is kept only so unbind can
   * remove that listener without a second lookup.
   */
  private View view2131364142;

  private View view2131364144;

  private View view2131364139;

  private View view2131364148;

  private View view2131364136;

  private View view2131364141;

  private View view2131364145;

  private View view2131364135;

  private View view2131363547;

  private View view2131364138;

  private View view2131364140;

  public SettingMessageActivity_ViewBinding(SettingMessageActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity
    // window. The content view must already be set when this constructor runs, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SettingMessageActivity_ViewBinding(final SettingMessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent under source. The description string is
    // used only to name the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.switch_like_comment, "field 'mSwitchLikeComment' and method 'onCheckedChanged'");
    // castView checks that the found view really is a SwitchCompat before it is stored in the
    // activity field.
    target.mSwitchLikeComment = Utils.castView(view, R.id.switch_like_comment, "field 'mSwitchLikeComment'", SwitchCompat.class);
    // Stored so unbind can clear this switch's checked-change listener.
    view2131364142 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked state p1 is not forwarded, so the activity must read the state from the
        // passed button. This applies to every switch below.
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_new_fans, "field 'mSwitchNewFans' and method 'onCheckedChanged'");
    target.mSwitchNewFans = Utils.castView(view, R.id.switch_new_fans, "field 'mSwitchNewFans'", SwitchCompat.class);
    view2131364144 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_follow, "field 'mSwitchFollow' and method 'onCheckedChanged'");
    target.mSwitchFollow = Utils.castView(view, R.id.switch_follow, "field 'mSwitchFollow'", SwitchCompat.class);
    view2131364139 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_recept, "field 'mSwitchRecept' and method 'onCheckedChanged'");
    target.mSwitchRecept = Utils.castView(view, R.id.switch_recept, "field 'mSwitchRecept'", SwitchCompat.class);
    view2131364148 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    // The switch_at_message id fills mSwitchAt; the field names do not always repeat the id.
    view = Utils.findRequiredView(source, R.id.switch_at_message, "field 'mSwitchAt' and method 'onCheckedChanged'");
    target.mSwitchAt = Utils.castView(view, R.id.switch_at_message, "field 'mSwitchAt'", SwitchCompat.class);
    view2131364136 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    // Bound by type with no listener, so it is not kept in a private View field and unbind only
    // nulls the activity field.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.switch_join_my_group, "field 'mSwitchGroups' and method 'onCheckedChanged'");
    target.mSwitchGroups = Utils.castView(view, R.id.switch_join_my_group, "field 'mSwitchGroups'", SwitchCompat.class);
    view2131364141 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    // The no-disturb switch is wired the same way as the others and shares the same single
    // onCheckedChanged handler.
    view = Utils.findRequiredView(source, R.id.switch_no_disturb, "field 'mSwitchNoDisturb' and method 'onCheckedChanged'");
    target.mSwitchNoDisturb = Utils.castView(view, R.id.switch_no_disturb, "field 'mSwitchNoDisturb'", SwitchCompat.class);
    view2131364145 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    // The toolbar, title, notification container and notice layout are plain lookups with no
    // listeners.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The id starts with ll_, but the field type is RelativeLayout, and castView checks against
    // that type.
    target.mRlAppNotification = Utils.findRequiredViewAsType(source, R.id.ll_app_notification, "field 'mRlAppNotification'", RelativeLayout.class);
    target.mLLAppNotice = Utils.findRequiredViewAsType(source, R.id.ll_app_notice, "field 'mLLAppNotice'", LinearLayout.class);
    // The app-notification switch goes to scAppNotify and, like the rest, forwards only the button
    // to onCheckedChanged.
    view = Utils.findRequiredView(source, R.id.switch_app_notification, "field 'scAppNotify' and method 'onCheckedChanged'");
    target.scAppNotify = Utils.castView(view, R.id.switch_app_notification, "field 'scAppNotify'", SwitchCompat.class);
    view2131364135 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    target.mLLNetworkError = Utils.findRequiredViewAsType(source, R.id.network_error_layout, "field 'mLLNetworkError'", LinearLayout.class);
    // The no_follow_discover view is bound as the reload Button. Unlike the switches, it uses a
    // click listener.
    view = Utils.findRequiredView(source, R.id.no_follow_discover, "field 'mBtnReLoad' and method 'OnClick'");
    target.mBtnReLoad = Utils.castView(view, R.id.no_follow_discover, "field 'mBtnReLoad'", Button.class);
    view2131363547 = view;
    // The debouncing listener drops a click that arrives too soon after a previous debounced
    // click, so rapid taps trigger target.OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The collection-work and group-mark switches share the same onCheckedChanged handler, so the
    // activity tells them apart by the button it receives.
    view = Utils.findRequiredView(source, R.id.switch_collection_work_msg, "field 'mCollectionWorkView' and method 'onCheckedChanged'");
    target.mCollectionWorkView = Utils.castView(view, R.id.switch_collection_work_msg, "field 'mCollectionWorkView'", SwitchCompat.class);
    view2131364138 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_group_mark_re_post, "field 'mGropMarkRePost' and method 'onCheckedChanged'");
    target.mGropMarkRePost = Utils.castView(view, R.id.switch_group_mark_re_post, "field 'mGropMarkRePost'", SwitchCompat.class);
    view2131364140 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0);
      }
    });
    // Bound without listeners, so neither of these two views needs a private field.
    target.mTvNoDisturb = Utils.findRequiredViewAsType(source, R.id.tv_no_disturb, "field 'mTvNoDisturb'", TextView.class);
    target.mNoDisturbLayout = Utils.findRequiredViewAsType(source, R.id.switch_no_disturb_ll, "field 'mNoDisturbLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the code below can still
    // reach the activity.
    SettingMessageActivity target = this.target;
    // A second unbind call on the same instance fails here rather than touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field this binding set, so the activity no longer holds these views
    // after unbinding.
    target.mSwitchLikeComment = null;
    target.mSwitchNewFans = null;
    target.mSwitchFollow = null;
    target.mSwitchRecept = null;
    target.mSwitchAt = null;
    target.multiStateView = null;
    target.mSwitchGroups = null;
    target.mSwitchNoDisturb = null;
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRlAppNotification = null;
    target.mLLAppNotice = null;
    target.scAppNotify = null;
    target.mLLNetworkError = null;
    target.mBtnReLoad = null;
    target.mCollectionWorkView = null;
    target.mGropMarkRePost = null;
    target.mTvNoDisturb = null;
    target.mNoDisturbLayout = null;

    ((CompoundButton) view2131364142).setOnCheckedChangeListener(null);
    // Each listener is removed before its stored view is dropped, so the view no longer calls back
    // into the activity.
    view2131364142 = null;
    ((CompoundButton) view2131364144).setOnCheckedChangeListener(null);
    view2131364144 = null;
    ((CompoundButton) view2131364139).setOnCheckedChangeListener(null);
    view2131364139 = null;
    ((CompoundButton) view2131364148).setOnCheckedChangeListener(null);
    view2131364148 = null;
    ((CompoundButton) view2131364136).setOnCheckedChangeListener(null);
    view2131364136 = null;
    ((CompoundButton) view2131364141).setOnCheckedChangeListener(null);
    view2131364141 = null;
    ((CompoundButton) view2131364145).setOnCheckedChangeListener(null);
    view2131364145 = null;
    ((CompoundButton) view2131364135).setOnCheckedChangeListener(null);
    view2131364135 = null;
    // The reload button had a click listener, not a checked-change listener, so it is cleared with
    // setOnClickListener.
    view2131363547.setOnClickListener(null);
    view2131363547 = null;
    ((CompoundButton) view2131364138).setOnCheckedChangeListener(null);
    view2131364138 = null;
    ((CompoundButton) view2131364140).setOnCheckedChangeListener(null);
    view2131364140 = null;
  }
}
