/*
 * Connects the fragment's annotated fields to views in its inflated layout. The constructor looks
 * up each view by id in the source view and assigns it to the matching field of the target. unbind
 * later clears those fields. The two calls must be paired: construct once after inflation, and
 * unbind once when the view goes away.
 */
package com.brimetro.musicbee.ui.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.RoundCornerImageView;

public class GroupDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null after unbind, which marks the binding as
   * cleared.
   */
  private GroupDetailFragment target;

  @UiThread
  public GroupDetailFragment_ViewBinding(GroupDetailFragment target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so an id missing from the layout fails at bind
    // time instead of leaving a null field; the string names the field in that failure.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.detail_state_view, "field 'mStateView'", MultiStateView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.tbn_retry, "field 'mRetryBtn'", Button.class);
    target.mGroupCoverView = Utils.findRequiredViewAsType(source, R.id.group_cover_view, "field 'mGroupCoverView'", RoundCornerImageView.class);
    target.mGroupNameView = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupNameView'", TextView.class);
    target.mGroupTypeView = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'mGroupTypeView'", TextView.class);
    target.mGroupStatusView = Utils.findRequiredViewAsType(source, R.id.group_status, "field 'mGroupStatusView'", TextView.class);
    // Looked up without a type cast because the field is declared as plain View.
    target.mGroupCauseLayout = Utils.findRequiredView(source, R.id.group_cause_layout, "field 'mGroupCauseLayout'");
    target.mGroupCauseView = Utils.findRequiredViewAsType(source, R.id.group_error_cause, "field 'mGroupCauseView'", TextView.class);
    target.mGroupSimilarLayout = Utils.findRequiredView(source, R.id.similar_group_layout, "field 'mGroupSimilarLayout'");
    target.mGroupSimilarView = Utils.findRequiredViewAsType(source, R.id.similar_group, "field 'mGroupSimilarView'", TextView.class);
    target.mConsumePixtView = Utils.findRequiredViewAsType(source, R.id.consume_pixt_number, "field 'mConsumePixtView'", TextView.class);
    target.mGroupCreateTimeView = Utils.findRequiredViewAsType(source, R.id.create_group_time, "field 'mGroupCreateTimeView'", TextView.class);
    target.mGroupReSubmit = Utils.findRequiredViewAsType(source, R.id.tbn_resubmit, "field 'mGroupReSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailFragment target = this.target;
    // A second unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops references to the discarded view tree; code that reads them
    // afterwards gets null.
    target.mStateView = null;
    target.mRetryBtn = null;
    target.mGroupCoverView = null;
    target.mGroupNameView = null;
    target.mGroupTypeView = null;
    target.mGroupStatusView = null;
    target.mGroupCauseLayout = null;
    target.mGroupCauseView = null;
    target.mGroupSimilarLayout = null;
    target.mGroupSimilarView = null;
    target.mConsumePixtView = null;
    target.mGroupCreateTimeView = null;
    target.mGroupReSubmit = null;
  }
}
