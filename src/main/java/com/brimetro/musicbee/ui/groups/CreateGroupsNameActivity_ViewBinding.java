/*
 * Copies views from a root view into the fields of a CreateGroupsNameActivity and routes clicks on
 * the commit button to the activity's onClick. The constructor does all lookups at once. It keeps
 * the target and the button so that unbind can later clear every field and detach the listener.
 * Each instance binds once and unbinds once.
 */
package com.brimetro.musicbee.ui.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class CreateGroupsNameActivity_ViewBinding implements Unbinder {
  private CreateGroupsNameActivity target;

  private View nextBtnView;

  @UiThread
  public CreateGroupsNameActivity_ViewBinding(CreateGroupsNameActivity target) {
    // With no explicit root, the lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupsNameActivity_ViewBinding(final CreateGroupsNameActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, with the quoted field description in its message,
    // if the id is missing from the hierarchy or the view is not of the given class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar_toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mGroupsNameTips = Utils.findRequiredViewAsType(source, R.id.setting_groups_name_tips, "field 'mGroupsNameTips'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.setting_groups_name_edittext, "field 'etInputName'", XEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The button is looked up as a plain View first because the same view is both assigned to
    // mNextBtn and kept in nextBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.setting_groups_name_commit, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = Utils.castView(view, R.id.setting_groups_name_commit, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one is handled,
    // so one quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupsNameActivity target = this.target;
    // The target is set to null on the first call, so a second unbind fails here and does not
    // clear fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.mGroupsNameTips = null;
    target.etInputName = null;
    target.recyclerView = null;
    target.mNextBtn = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
