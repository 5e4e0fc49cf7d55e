/*
 * Connects PayActivity's package-private view fields to the views in its layout by resource id,
 * and clears them again on unbind. Each lookup is required and typed: a missing view or one of the
 * wrong class makes binding fail at once instead of leaving a null field. The stored target is the
 * only state and marks whether the bindings are still live.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.PaySelectView;
import com.brimetro.musicbee.zhongjin.view.CreateSaleBuyOrderView;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // The string passed with each id names the field and only shows up in the error raised
        // when the lookup fails.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.pay_iv_back, "field 'iv_back'", ImageView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.pay_tv_content, "field 'tv_content'", TextView.class);
        target.ll_tishi = Utils.findRequiredViewAsType(source, R.id.pay_ll_tishi, "field 'll_tishi'", LinearLayout.class);
        target.tv_submit = Utils.findRequiredViewAsType(source, R.id.pay_tv_submit, "field 'tv_submit'", CreateSaleBuyOrderView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.pay_checkbox, "field 'checkbox'", CheckBox.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.pay_nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.pay_view_select = Utils.findRequiredViewAsType(source, R.id.pay_view_select, "field 'pay_view_select'", PaySelectView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind fails with IllegalStateException, because target is nulled on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the references to views held by the activity.
        target.iv_back = null;
        target.tv_content = null;
        target.ll_tishi = null;
        target.tv_submit = null;
        target.checkbox = null;
        target.nestedScrollView = null;
        target.pay_view_select = null;
        target.tv_time = null;
    }
}
