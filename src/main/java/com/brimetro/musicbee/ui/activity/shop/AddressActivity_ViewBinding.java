/*
 * Binds AddressActivity's six view fields to views looked up by id in the layout, and clears them
 * again on unbind. Each lookup is required and typed, so a missing id or a view of the wrong class
 * fails at construction and names the field in the error.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    public AddressActivity_ViewBinding(AddressActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public AddressActivity_ViewBinding(AddressActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.address_iv_back, "field 'iv_back'", ImageView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.address_et_name, "field 'et_name'", EditText.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.address_et_tel, "field 'et_tel'", EditText.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.address_tv_address, "field 'tv_address'", TextView.class);
        target.et_address_info = Utils.findRequiredViewAsType(source, R.id.address_et_address_info, "field 'et_address_info'", EditText.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.address_tv_save, "field 'tv_save'", TextView.class);
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; any code that touches
        // them after unbind will hit null.
        target.iv_back = null;
        target.et_name = null;
        target.et_tel = null;
        target.tv_address = null;
        target.et_address_info = null;
        target.tv_save = null;
    }

}
