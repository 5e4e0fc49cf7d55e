/*
 * Binds AccountEntranceActivity's fields to the views of its layout. The constructor looks up each
 * required view by id and assigns it to the activity's field. Three of these views also get
 * debouncing click listeners that forward to target.onClick. unbind clears the fields and detaches
 * those listeners, and it may run only once.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AccountEntranceActivity_ViewBinding implements Unbinder {
    private AccountEntranceActivity target;

    /**
     * These views are kept so unbind can detach the listeners it installed.
     */
    private View viewCheckProtocol;
    private View viewRegisterStroll;
    private View viewBackBtn;

    /**
     * Uses the window's decor view as the root, so the activity's content must already be set when
     * this runs.
     */
    public AccountEntranceActivity_ViewBinding(AccountEntranceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountEntranceActivity_ViewBinding(final AccountEntranceActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.user_protocol, "field 'mProtocolView'", TextView.class);
        target.mRegisterView = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mRegisterView'", TextView.class);
        View view;
        // The description names both the field and the click method, for use in the error thrown
        // if the view is missing.
        view = Utils.findRequiredView(source, R.id.check_protocol, "field 'imageCheckProtocol' and method 'onClick'");
        target.imageCheckProtocol = Utils.castView(view, R.id.check_protocol, "field 'imageCheckProtocol'", ImageView.class);
        viewCheckProtocol = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views share target.onClick, which has to tell them apart by the
                // clicked view's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_stroll, "field 'registerStroll' and method 'onClick'");
        target.registerStroll = Utils.castView(view, R.id.register_stroll, "field 'registerStroll'", TextView.class);
        viewRegisterStroll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", Button.class);
        target.tv_login_or_regist = Utils.findRequiredViewAsType(source, R.id.tv_login_or_regist, "field 'tv_login_or_regist'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountEntranceActivity target = this.target;
        // A second unbind call fails here, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProtocolView = null;
        target.mRegisterView = null;
        target.imageCheckProtocol = null;
        target.registerStroll = null;
        target.backBtn = null;
        target.login_btn = null;
        target.tv_login_or_regist = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        viewCheckProtocol.setOnClickListener(null);
        viewCheckProtocol = null;
        viewRegisterStroll.setOnClickListener(null);
        viewRegisterStroll = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
