/*
 * Binds ProtectRightsActivity to its views. It finds the three edit texts, the submit button and
 * the back icon, and sends debounced submit clicks to onViewClicked. One constructor takes a root
 * view; the other uses the activity window's decor view as that root. unbind nulls every bound
 * field and removes the submit listener. It throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.brimetro.musicbee.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class ProtectRightsActivity_ViewBinding implements Unbinder {
    private ProtectRightsActivity target;

    private View view2131364730;

    @UiThread
    public ProtectRightsActivity_ViewBinding(ProtectRightsActivity target) {
        // Using the decor view as the root lets any id in the activity's window be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProtectRightsActivity_ViewBinding(final ProtectRightsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with this description if the view is missing or is not an
        // AppCompatEditText.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", AppCompatEditText.class);
        target.et_input_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_input_phone'", AppCompatEditText.class);
        target.et_input_content = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'et_input_content'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // Only the submit view is kept, because it is the only one given a listener here and
        // unbind must remove it.
        view2131364730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The back icon is bound as a field only; ProtectRightsActivity sets its click listener in
        // initData.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtectRightsActivity target = this.target;
        // Clearing target right after this check makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_input_phone = null;
        target.et_input_content = null;
        target.tvSubmit = null;
        // The fields are nulled so the activity no longer points at views from a released layout.
        target.iv_back = null;

        // The debounced listener refers to the activity, so it is removed before the view
        // reference is dropped.
        view2131364730.setOnClickListener(null);
        view2131364730 = null;
    }
}
