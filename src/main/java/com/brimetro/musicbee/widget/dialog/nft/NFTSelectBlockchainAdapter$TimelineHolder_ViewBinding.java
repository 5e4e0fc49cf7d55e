/*
 * Fills in and clears the seven view fields of a NFTSelectBlockchainAdapter.TimelineHolder for
 * ButterKnife. The constructor looks up each field's id in the row view and assigns it. unbind
 * then nulls those same fields and drops the holder reference, so a binding can be cleared only
 * once.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class NFTSelectBlockchainAdapter$TimelineHolder_ViewBinding implements Unbinder {
private NFTSelectBlockchainAdapter.TimelineHolder target;

@UiThread
public NFTSelectBlockchainAdapter$TimelineHolder_ViewBinding(NFTSelectBlockchainAdapter.TimelineHolder target, View source) {
this.target = target;

// findRequiredViewAsType throws if the id is absent or the view has another type, and the quoted
// text names the field in that error.
target.iv_icon = Utils.findRequiredViewAsType(source, R.id.selevt_item_iv_icon, "field 'iv_icon'", ImageView.class);
target.tv_title = Utils.findRequiredViewAsType(source, R.id.selevt_item_tv_title, "field 'tv_title'", TextView.class);
target.tv_money = Utils.findRequiredViewAsType(source, R.id.selevt_item_tv_money, "field 'tv_money'", TextView.class);
target.tv_danwei = Utils.findRequiredViewAsType(source, R.id.selevt_item_tv_danwei, "field 'tv_danwei'", TextView.class);
target.tv_mianfei = Utils.findRequiredViewAsType(source, R.id.selevt_item_tv_mianfei, "field 'tv_mianfei'", TextView.class);
target.tv_line = Utils.findRequiredViewAsType(source, R.id.selevt_item_tv_line, "field 'tv_line'", TextView.class);
target.checkbox = Utils.findRequiredViewAsType(source, R.id.selevt_item_tv_checkbox, "field 'checkbox'", CheckBox.class);
}

@CallSuper
@Override
public void unbind() {
NFTSelectBlockchainAdapter.TimelineHolder target = this.target;
// A second unbind finds target already null and throws instead of silently doing nothing.
if (target == null) throw new IllegalStateException("Bindings already cleared.");
// The reference is dropped before the fields are nulled, so any later call fails the check above.
this.target = null;

target.iv_icon = null;
target.tv_title = null;
target.tv_money = null;
target.tv_danwei = null;
target.tv_mianfei = null;
target.tv_line = null;
target.checkbox = null;
}
}
