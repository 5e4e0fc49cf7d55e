/*
 * Binds the views of GroupsCreateDoneActivity: the constructor looks up each required view under
 * the source view and stores it, cast to its type, in the activity's fields, and unbind clears
 * them again. No listeners are set here; the activity attaches its own click handlers in initData.
 */
package com.brimetro.musicbee.ui.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class GroupsCreateDoneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as cleared.
     */
    private GroupsCreateDoneActivity target;

    @UiThread
    public GroupsCreateDoneActivity_ViewBinding(GroupsCreateDoneActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must be set first
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupsCreateDoneActivity_ViewBinding(GroupsCreateDoneActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested class, and the message names the field.
        target.backButton = Utils.findRequiredViewAsType(source, 2131362014, "field 'backButton'", ImageView.class);
        target.flowTextView1 = Utils.findRequiredViewAsType(source, R.id.initiate_withdraw_title, "field 'flowTextView1'", TextView.class);
        target.flowTextView2 = Utils.findRequiredViewAsType(source, R.id.review_withdraw_title, "field 'flowTextView2'", TextView.class);
        target.flowTextView3 = Utils.findRequiredViewAsType(source, R.id.complete_withdraw_title, "field 'flowTextView3'", TextView.class);
        target.dateTitle = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'dateTitle'", TextView.class);
        target.mGroupNameView = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupNameView'", TextView.class);
        target.mConsumePixtView = Utils.findRequiredViewAsType(source, R.id.consume_pixt_number, "field 'mConsumePixtView'", TextView.class);
        target.mGroupCreateTimeView = Utils.findRequiredViewAsType(source, R.id.create_group_time, "field 'mGroupCreateTimeView'", TextView.class);
        target.mDownBtn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'mDownBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupsCreateDoneActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding no longer refers to the activity.
        this.target = null;

        target.backButton = null;
        target.flowTextView1 = null;
        target.flowTextView2 = null;
        target.flowTextView3 = null;
        target.dateTitle = null;
        target.mGroupNameView = null;
        target.mConsumePixtView = null;
        target.mGroupCreateTimeView = null;
        target.mDownBtn = null;
    }
}
