/*
 * Connects UserPhoneEditUnBindActivity to its layout. It looks up five views inside a root view
 * and assigns them to the activity's fields. It adds debounced click listeners that call
 * clickSubmit on the submit view and clickGetCode on the resend label. unbind clears the fields
 * and listeners and throws if called a second time.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class UserPhoneEditUnBindActivity_ViewBinding implements Unbinder {
    private UserPhoneEditUnBindActivity target;
    /**
     * Both views are held so unbind can detach their listeners after the target reference is
     * cleared.
     */
    private View tvSubmitView,tvReGetCodeView;

    public UserPhoneEditUnBindActivity_ViewBinding(UserPhoneEditUnBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserPhoneEditUnBindActivity_ViewBinding(final UserPhoneEditUnBindActivity target, View source) {
        this.target = target;

        View view;
        target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
        target.tv_hint_title = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tv_hint_title'", TextView.class);
        target.et_input_number = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'et_input_number'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'clickSubmit'");
        // tv_submit is declared as View, so no cast is needed, and the same object gets the click
        // listener.
        target.tv_submit = view;

        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubmit(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_re_get_code, "field 'tv_re_get_code' and method 'clickGetCode'");
        // castView checks that the already found view is a TextView, so the field and the listener
        // share one object.
        target.tv_re_get_code = Utils.castView(view, R.id.tv_re_get_code, "field 'tv_re_get_code'", TextView.class);

        tvReGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickGetCode(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserPhoneEditUnBindActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.back_icon = null;
        target.tv_hint_title = null;
        target.et_input_number = null;
        target.tv_submit = null;
        target.tv_re_get_code = null;

        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

        tvReGetCodeView.setOnClickListener(null);
        tvReGetCodeView = null;
    }
}
