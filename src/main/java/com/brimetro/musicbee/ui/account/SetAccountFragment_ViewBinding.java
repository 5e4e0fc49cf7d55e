/*
 * Connects the fragment's @BindView fields to views in its layout. The constructor looks up each
 * id under the given root view and casts it to the field's type. unbind clears those fields and
 * the stored target, so a second unbind fails.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SetAccountFragment_ViewBinding implements Unbinder {
    private SetAccountFragment target;

    public SetAccountFragment_ViewBinding(SetAccountFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when an id is missing or has another
        // type, so a layout without any of these six views fails at bind time.
        target.mAccountInput = Utils.findRequiredViewAsType(source, R.id.set_account_input, "field 'mAccountInput'", XEditText.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.mGenderContainer = Utils.findRequiredViewAsType(source, R.id.gender_selector_container, "field 'mGenderContainer'", LinearLayout.class);
        target.mDownBtn = Utils.findRequiredViewAsType(source, R.id.account_down_btn, "field 'mDownBtn'", Button.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_regist_back, "field 'mBack'", TextView.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.regist_label, "field 'mTagFlowLayout'", TagFlowLayout.class);

    }

    @Override
    public void unbind() {
        SetAccountFragment target = this.target;
        // Guards against unbinding twice: the target is cleared first, so this check throws on the
        // next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountInput = null;
        target.backBtn = null;
        target.mGenderContainer = null;
        target.mDownBtn = null;
        target.mBack = null;
        target.mTagFlowLayout = null;
    }
}
