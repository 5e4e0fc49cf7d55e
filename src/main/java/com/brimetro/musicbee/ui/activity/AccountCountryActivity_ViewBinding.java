/*
 * Binds AccountCountryActivity's list, search field, cancel button, toolbar and title to its
 * fields by resource id, and routes cancel-button clicks to oncClick. unbind clears every field
 * and detaches that click listener, and it fails if called twice.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AccountCountryActivity_ViewBinding implements Unbinder {
    private AccountCountryActivity target;

    /**
     * Held so unbind can remove the click listener from the cancel button.
     */
    private View view7f0a0884;

    public AccountCountryActivity_ViewBinding(AccountCountryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountCountryActivity_ViewBinding(final AccountCountryActivity target, View source) {
        this.target = target;

        View view;
        target.mRvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'mRvCountry'", RecyclerView.class);
        target.mTveSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mTveSearch'", TextInputEditText.class);
        // One lookup serves both the field and the click handler, so the error text names both of
        // them.
        view = Utils.findRequiredView(source, R.id.search_cancel, "field 'mBtnCancel' and method 'oncClick'");
        target.mBtnCancel = Utils.castView(view, R.id.search_cancel, "field 'mBtnCancel'", ImageButton.class);
        view7f0a0884 = view;
        // DebouncingOnClickListener passes a click on to oncClick and ignores further clicks that
        // arrive right after it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.oncClick(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountCountryActivity target = this.target;
        // A second unbind fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCountry = null;
        target.mTveSearch = null;
        target.mBtnCancel = null;
        target.mToolbar = null;
        target.toolbarTitle = null;

        // Removing the listener drops its reference to the activity before the view reference
        // itself is cleared.
        view7f0a0884.setOnClickListener(null);
        view7f0a0884 = null;
    }
}
