/*
 * Binds the ten view fields of PublishLocalActivity to views looked up by id under a root view.
 * Each lookup is required and type-checked, so a missing or mistyped view fails at binding time.
 * unbind clears every field so the views can be dropped.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class PublishLocalActivity_ViewBinding implements Unbinder {
    private PublishLocalActivity target;

    @UiThread
    public PublishLocalActivity_ViewBinding(PublishLocalActivity target) {
        // With no root given, the activity window's decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishLocalActivity_ViewBinding(PublishLocalActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.publish_title, "field 'mTitle'", TextView.class);
        target.mControl = Utils.findRequiredViewAsType(source, R.id.local_control, "field 'mControl'", ImageView.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.publish_back, "field 'mBack'", ImageView.class);
        target.mDraft = Utils.findRequiredViewAsType(source, R.id.record_draft, "field 'mDraft'", ImageView.class);
        target.mDraftLayout = Utils.findRequiredViewAsType(source, R.id.record_draft_layout, "field 'mDraftLayout'", ConstraintLayout.class);
        target.mRestart = Utils.findRequiredViewAsType(source, R.id.record_restart_layout, "field 'mRestart'", ConstraintLayout.class);
        target.mDown = Utils.findRequiredViewAsType(source, R.id.record_down, "field 'mDown'", ImageView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.local_end_time, "field 'mEndTime'", TextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.local_start_time, "field 'mStartTime'", TextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.local_progerssbar, "field 'mProgressbar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishLocalActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mControl = null;
        target.mBack = null;
        target.mDraft = null;
        target.mDraftLayout = null;
        target.mRestart = null;
        target.mDown = null;
        target.mEndTime = null;
        target.mStartTime = null;
        target.mProgressbar = null;
    }
}
