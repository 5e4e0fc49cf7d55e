/*
 * Assigns four views of GroupApplyReasonActivity from a root view and clears those fields again in
 * unbind. It attaches no listeners, because the activity wires its own clicks in initData. Each
 * instance binds once and unbinds once.
 */
package com.brimetro.musicbee.ui.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class GroupApplyReasonActivity_ViewBinding implements Unbinder {
  private GroupApplyReasonActivity target;

  @UiThread
  public GroupApplyReasonActivity_ViewBinding(GroupApplyReasonActivity target) {
    // The lookups search the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupApplyReasonActivity_ViewBinding(GroupApplyReasonActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.custom_back, "field 'backButton'", ImageView.class);
    target.etInputReason = Utils.findRequiredViewAsType(source, R.id.interest_groups_apply_reason, "field 'etInputReason'", EditText.class);
    target.tvInputReasonNumber = Utils.findRequiredViewAsType(source, R.id.groups_reason_limit, "field 'tvInputReasonNumber'", TextView.class);
    target.commitButton = Utils.findRequiredViewAsType(source, R.id.interest_groups_apply_commit, "field 'commitButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupApplyReasonActivity target = this.target;
    // A second unbind throws instead of clearing again, because the first call set the target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backButton = null;
    target.etInputReason = null;
    target.tvInputReasonNumber = null;
    target.commitButton = null;
  }
}
