/*
 * Connects GroupExplainActivity's fields and click handling to its layout. The one-argument
 * constructor searches the window's decor view, and the two-argument one looks up each required
 * view by id, assigns it to the activity's field, and sends clicks on the create button and the
 * protocol image through debouncing listeners to onClick. unbind reverses this, clearing the
 * fields and the listeners, and can succeed only once.
 */
package com.brimetro.musicbee.ui.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class GroupExplainActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private GroupExplainActivity target;

    /**
     * Kept so unbind can remove the click listeners installed on these two views.
     */
    private View createGroupView;
    private View imageProtocolView;

    @UiThread
    public GroupExplainActivity_ViewBinding(GroupExplainActivity target)
    {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public GroupExplainActivity_ViewBinding(final GroupExplainActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string names the field in that error.
        view = Utils.findRequiredView(source, R.id.backButton, "field 'backButton'");
        target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.mExplainContainer = Utils.findRequiredViewAsType(source, R.id.fl_create_explain, "field 'mExplainContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_create_group, "field 'mBtnCreateGroup' and method 'onClick'");
        target.mBtnCreateGroup = Utils.castView(view, R.id.btn_create_group, "field 'mBtnCreateGroup'", Button.class);
        createGroupView = view;
        // The debouncing listener delivers a quick burst of taps as one click, so one tap on
        // create does not start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
        target.mTvBuildNotice = Utils.findRequiredViewAsType(source, R.id.tv_build_notice, "field 'mTvBuildNotice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_protocol, "field 'imageProtocol' and method 'onClick'");
        target.imageProtocol = Utils.castView(view, R.id.image_protocol, "field 'imageProtocol'", ImageView.class);
        imageProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        GroupExplainActivity target = this.target;
        if (target == null)
        {
            // A second unbind is treated as an error, not ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.backButton = null;
        target.titleView = null;
        target.mExplainContainer = null;
        target.mBtnCreateGroup = null;
        target.mTvBuildNotice = null;
        target.imageProtocol = null;

        // Detaches the listeners so the views no longer call back into the cleared activity.
        createGroupView.setOnClickListener(null);
        createGroupView = null;
        imageProtocolView.setOnClickListener(null);
        imageProtocolView = null;
    }
}
