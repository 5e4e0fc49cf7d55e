/*
 * Assigns ModifyUserInfoActivity's back icon, title, submit text and content frame fields from
 * their ids, using either the window's decor view or a given root, and clears them on unbind.
 */
package com.brimetro.musicbee.ui.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
    private ModifyUserInfoActivity target;

    public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target, View source) {
        this.target = target;

        target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitBtn'", TextView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.modify_user_content, "field 'mContentLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ModifyUserInfoActivity target = this.target;
        // Unbinding twice throws, because the first call sets target to null before clearing the
        // four fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_icon = null;
        target.tv_title = null;
        target.mSubmitBtn = null;
        target.mContentLayout = null;
    }
}
