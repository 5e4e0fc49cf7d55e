/*
 * Connects TransationDataHolder's three view fields to views found by id in a row layout, and
 * clears them again on unbind.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class TransationDataHolder_ViewBinding implements Unbinder {
    private TransationDataHolder target;

    public TransationDataHolder_ViewBinding(TransationDataHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if its id is missing from source.
        target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
        target.tv_moban = Utils.findRequiredViewAsType(source, R.id.tv_moban, "field 'tv_moban'", TextView.class);
        target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TransationDataHolder target = this.target;
        // Because target is cleared before the fields, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_idcard = null;
        target.tv_moban = null;
        target.rv_pic = null;
    }
}
