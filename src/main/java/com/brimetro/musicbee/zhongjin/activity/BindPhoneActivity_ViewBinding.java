/*
 * Connects BindPhoneActivity's view fields to views in its layout by id and clears them again on
 * unbind. The single-argument constructor looks the views up in the activity's decor view. Each
 * lookup is required: a missing id or a view of the wrong type fails when the binding is created,
 * not when the view is first used.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_verification_code = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_verification_code'", EditText.class);
        target.tv_get_verification_code = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'tv_get_verification_code'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.et_phone = null;
        target.et_verification_code = null;
        target.tv_get_verification_code = null;
        target.tv_next = null;
    }
}
