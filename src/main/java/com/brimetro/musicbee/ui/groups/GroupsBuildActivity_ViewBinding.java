/*
 * Connects a GroupsBuildActivity to its views. The constructor looks up each required view under
 * the source view, casts it and stores it in the activity's fields. It also routes clicks on the
 * commit button and the picture layout to the activity's onClick through debouncing listeners.
 * unbind undoes this once: it nulls the activity's fields, detaches both listeners and drops its
 * own references. The binding therefore needs the layout in place when built, and unbind may run
 * only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;

public class GroupsBuildActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it becomes null after unbind, which is how a
     * repeat call is detected.
     */
    private GroupsBuildActivity target;

    /**
     * Kept apart from the activity's field so unbind can still remove the click listener set on
     * it.
     */
    private View commitView;

    private View pictureLayoutView;

    @UiThread
    public GroupsBuildActivity_ViewBinding(GroupsBuildActivity target) {
        // Looks up views under the window's decor view, so the activity's content view must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupsBuildActivity_ViewBinding(final GroupsBuildActivity target, View source) {
        this.target = target;

        View view;
        target.backButton = Utils.findRequiredViewAsType(source, 2131362014, "field 'backButton'", ImageView.class);
        target.etInputName = Utils.findRequiredViewAsType(source, R.id.interest_groups_build_name, "field 'etInputName'", EditText.class);
        target.tvInputNameNumber = Utils.findRequiredViewAsType(source, R.id.interest_groups_build_name_number, "field 'tvInputNameNumber'", TextView.class);
        target.etInputBrief = Utils.findRequiredViewAsType(source, R.id.interest_groups_build_brief, "field 'etInputBrief'", EditText.class);
        // Fetched untyped first because this view is both a field and a click source; the message
        // names both uses, so a missing view reports each of them.
        view = Utils.findRequiredView(source, R.id.interest_groups_build_commit, "field 'btCommitGroupsBuild' and method 'onClick'");
        target.btCommitGroupsBuild = Utils.castView(view, R.id.interest_groups_build_commit, "field 'btCommitGroupsBuild'", Button.class);
        commitView = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap on
        // commit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivGroupsAvatar = Utils.findRequiredViewAsType(source, R.id.setting_groups_build_avatar, "field 'ivGroupsAvatar'", RoundedImageView.class);
        // Bound as a plain View because no cast is needed.
        target.viewGroupsObscuration = Utils.findRequiredView(source, R.id.setting_groups_build_obscuration, "field 'viewGroupsObscuration'");
        target.mTvBuildInfo = Utils.findRequiredViewAsType(source, R.id.setting_groups_build_tv, "field 'mTvBuildInfo'", TextView.class);
        target.mIvGroupIcon = Utils.findRequiredViewAsType(source, R.id.setting_groups_build_add, "field 'mIvGroupIcon'", ImageView.class);
        target.mBriefLimit = Utils.findRequiredViewAsType(source, R.id.groups_brief_limit, "field 'mBriefLimit'", TextView.class);
        target.etInputReason = Utils.findRequiredViewAsType(source, R.id.interest_groups_build_reason, "field 'etInputReason'", EditText.class);
        target.tvInputReasonNumber = Utils.findRequiredViewAsType(source, R.id.groups_reason_limit, "field 'tvInputReasonNumber'", TextView.class);
        // pictureLayout has no field in the activity and is bound only for its click, so this
        // class alone keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.pictureLayout, "method 'onClick'");
        pictureLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupsBuildActivity target = this.target;
        // A null target means unbind already ran; without this check a repeat call would reach
        // commitView, which is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backButton = null;
        target.etInputName = null;
        target.tvInputNameNumber = null;
        target.etInputBrief = null;
        target.btCommitGroupsBuild = null;
        target.ivGroupsAvatar = null;
        target.viewGroupsObscuration = null;
        target.mTvBuildInfo = null;
        target.mIvGroupIcon = null;
        target.mBriefLimit = null;
        target.etInputReason = null;
        target.tvInputReasonNumber = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the activity.
        commitView.setOnClickListener(null);
        commitView = null;
        pictureLayoutView.setOnClickListener(null);
        pictureLayoutView = null;
    }
}
