/*
 * Binds views and clicks for UserPhoneEditInputNewPhoneActivity. The constructor looks up each
 * view by id under a root view and assigns it to the activity's package-visible fields. Submit and
 * get-code clicks are routed through debouncing listeners to clickSubmit and clickGetCode. unbind
 * clears those fields and listeners and may run only once.
 */
package com.brimetro.musicbee.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class UserPhoneEditInputNewPhoneActivity_ViewBinding implements Unbinder {
    private UserPhoneEditInputNewPhoneActivity target;

    private View viewSubmit;

    private View viewReGetCode;

    @UiThread
    public UserPhoneEditInputNewPhoneActivity_ViewBinding(UserPhoneEditInputNewPhoneActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPhoneEditInputNewPhoneActivity_ViewBinding(final UserPhoneEditInputNewPhoneActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the type differs, naming the
        // field in the message.
        target.tv_hint_title = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'tv_hint_title'", TextView.class);
        target.et_input_number = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'et_input_number'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'clickSubmit'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        // Kept so unbind can detach this view's listener after the target fields are nulled.
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_re_get_code, "field 'tv_re_get_code' and method 'clickGetCode'");
        target.tv_re_get_code = Utils.castView(view, R.id.tv_re_get_code, "field 'tv_re_get_code'", TextView.class);
        viewReGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGetCode(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPhoneEditInputNewPhoneActivity target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_hint_title = null;
        target.et_input_number = null;
        target.tv_submit = null;
        target.tv_re_get_code = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewReGetCode.setOnClickListener(null);
        viewReGetCode = null;
    }
}
