/*
 * Binds the views of a market list row to the fields of a MarketNewViewHolder and later clears
 * them again. The constructor looks up each view by id inside the source view and stores it on the
 * target. unbind nulls the same fields and drops its own reference to the target, so each binding
 * can be unbound exactly once.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AddShopCarImageView;
import com.brimetro.musicbee.widget.BuyTextView;
import com.brimetro.musicbee.widget.DynamicHeightImageView;

public class MarketNewViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null here is how unbind detects a second call.
     */
    private MarketNewViewHolder target;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing from source, and the
     * typed form also throws if the view is not of the given class. The quoted string names the
     * field in that error. The layout passed as source must therefore contain all sixteen ids with
     * matching view types.
     */
    public MarketNewViewHolder_ViewBinding(MarketNewViewHolder target, View source) {
        this.target = target;

        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.adapter_market_avatar, "field 'iv_avatar'", DynamicHeightImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.adapter_market_tv_title, "field 'tv_title'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.adapter_market_tv_money, "field 'tv_money'", TextView.class);
        target.iv_buy = Utils.findRequiredViewAsType(source, R.id.adapter_market_iv_buy, "field 'iv_buy'", BuyTextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.adapter_market_iv_more, "field 'iv_more'", ImageView.class);
        // cl_root and ll are stored as plain View with no type check, unlike the other fields.
        target.cl_root = Utils.findRequiredView(source, R.id.cl_root, "field 'cl_root'");
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.adapter_market_iv_1, "field 'iv_1'", ImageView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
        target.iv_fire = Utils.findRequiredViewAsType(source, R.id.iv_fire, "field 'iv_fire'", ImageView.class);
        target.iv_role = Utils.findRequiredViewAsType(source, R.id.iv_role, "field 'iv_role'", ImageView.class);
        target.iv_addcar = Utils.findRequiredViewAsType(source, R.id.iv_addcar, "field 'iv_addcar'", AddShopCarImageView.class);
        target.iv_del = Utils.findRequiredViewAsType(source, R.id.adapter_market_iv_del, "field 'iv_del'", AppCompatImageView.class);
        target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    }

    @Override
    public void unbind() {
        MarketNewViewHolder target = this.target;
        // A second unbind fails here instead of silently nulling fields that may already belong to
        // a newer binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the holder no longer references any of the bound views.
        target.iv_avatar = null;
        target.tv_title = null;
        target.tv_money = null;
        target.iv_buy = null;
        target.iv_more = null;
        target.cl_root = null;
        target.iv_1 = null;
        target.iv_select = null;
        target.ll = null;
        target.iv_fire = null;
        target.iv_role = null;
        target.iv_addcar = null;
        target.iv_del = null;
        target.ll_tag = null;
        target.ll_price = null;
        target.tv_sort = null;
    }
}
