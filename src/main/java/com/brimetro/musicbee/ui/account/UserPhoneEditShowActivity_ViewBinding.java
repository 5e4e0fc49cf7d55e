/*
 * Connects UserPhoneEditShowActivity to its layout. It looks up the phone-number text and the back
 * icon inside a root view and stores them on the activity. It also sends debounced clicks on the
 * submit view to clickSubmit. unbind undoes all of this and can run only once per binding.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class UserPhoneEditShowActivity_ViewBinding implements Unbinder {
    private UserPhoneEditShowActivity target;
    private View tvSubmitView;

    public UserPhoneEditShowActivity_ViewBinding(UserPhoneEditShowActivity target) {
        // Without an explicit root, every lookup searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UserPhoneEditShowActivity_ViewBinding(final UserPhoneEditShowActivity target, View source) {
        this.target = target;

        View view;
        target.tvShowPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_show_phone_number, "field 'tvShowPhoneNumber'", TextView.class);
        target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'clickSubmit'");
        // The submit view is kept only here, since the activity holds no field for it, so that
        // unbind can remove its listener.
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubmit(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserPhoneEditShowActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvShowPhoneNumber = null;
        target.back_icon = null;

        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
