/*
 * Connects RegisterAccountFragment's @BindView fields to views in the inflated layout, after the
 * parent binding has bound the inherited ones, and clears them again on unbind.
 */
package com.brimetro.musicbee.ui.account;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class RegisterAccountFragment_ViewBinding extends LoginRegisterFragment_ViewBinding {
    private RegisterAccountFragment target;

    @UiThread
    public RegisterAccountFragment_ViewBinding(RegisterAccountFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws with the field name if the id is missing or has another view type, so
        // the layout must contain all five ids.
        target.mInvalidphonenumber = Utils.findRequiredViewAsType(source, R.id.tv_invalidphonenumber, "field 'mInvalidphonenumber'", TextView.class);
        target.mVerCode = Utils.findRequiredViewAsType(source, R.id.verification_code_toget, "field 'mVerCode'", TextView.class);
        target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.verification_code_input, "field 'mCodeInput'", XEditText.class);
        target.mDesView = Utils.findRequiredViewAsType(source, R.id.verification_code_des, "field 'mDesView'", TextView.class);
        target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterAccountFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These fields are cleared before the parent unbinds its own, so the fragment keeps no
        // view references after the binding ends.
        target.mInvalidphonenumber = null;
        target.mVerCode = null;
        target.mCodeInput = null;
        target.mDesView = null;
        target.mNextBtn = null;

        super.unbind();
    }
}
