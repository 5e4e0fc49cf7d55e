/*
 * Assigns ChangePasswordActivity's view fields from the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the whole window through its decor view.
 * The two-argument constructor looks each id up under the given root. findRequiredViewAsType is
 * given the field name for use in its error message.
 */
package com.brimetro.musicbee.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
        target.etOldPwdView = Utils.findRequiredViewAsType(source, R.id.old_password_view, "field 'etOldPwdView'", XEditText.class);
        target.etNewPwdView = Utils.findRequiredViewAsType(source, R.id.new_password_view, "field 'etNewPwdView'", XEditText.class);
        target.etConfirmPwdView = Utils.findRequiredViewAsType(source, R.id.confirm_password_view, "field 'etConfirmPwdView'", XEditText.class);
        target.modifyBtn = Utils.findRequiredViewAsType(source, R.id.modify_password_btn, "field 'modifyBtn'", Button.class);
        target.mResetPasswordBtn = Utils.findRequiredViewAsType(source, R.id.reset_password_btn, "field 'mResetPasswordBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind throws, because the first call sets target to null before clearing the
        // activity's view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackBtn = null;
        target.etOldPwdView = null;
        target.etNewPwdView = null;
        target.etConfirmPwdView = null;
        target.modifyBtn = null;
        target.mResetPasswordBtn = null;
    }
}
