/*
 * Assigns WithdrawActivity's container, toolbar title and toolbar from a root view, and clears all
 * three on unbind, which throws if called again. The title and toolbar are looked up by literal
 * numeric ids instead of R constants.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must be set before this runs.
     */
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.withdraw_container, "field 'mRootView'");
        // The numeric id has to match a view in the activity's layout, and that view must be a
        // TextView, or the lookup fails.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, 2131364260, "field 'toolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, 2131364258, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.toolbarTitle = null;
        target.mToolbar = null;
    }
}
