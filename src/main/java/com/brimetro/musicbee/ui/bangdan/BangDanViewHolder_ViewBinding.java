/*
 * Connects BangDanViewHolder's eight view fields to the row's children by id and clears them
 * again. The constructor does all the lookups at once. unbind sets the fields to null, after which
 * the holder's play state handler returns early.
 */
package com.brimetro.musicbee.ui.bangdan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.RoundCornerImageView;

public class BangDanViewHolder_ViewBinding implements Unbinder {
    private BangDanViewHolder target;

    /**
     * Each lookup throws, naming the field, if the id is missing or the view has another type. So
     * the row layout must contain all eight ids with matching classes.
     */
    public BangDanViewHolder_ViewBinding(BangDanViewHolder target, View source) {
        this.target = target;

        target.iv_remen_sort = Utils.findRequiredViewAsType(source, R.id.iv_remen_sort, "field 'iv_remen_sort'", ImageView.class);
        target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        target.rl_remen = Utils.findRequiredViewAsType(source, R.id.rl_remen, "field 'rl_remen'", RelativeLayout.class);
        target.iv_remen_avatar = Utils.findRequiredViewAsType(source, R.id.iv_remen_avatar, "field 'iv_remen_avatar'", RoundCornerImageView.class);
        target.iv_remen_play = Utils.findRequiredViewAsType(source, R.id.iv_remen_play, "field 'iv_remen_play'", ImageView.class);
        target.iv_zz = Utils.findRequiredViewAsType(source, R.id.iv_zz, "field 'iv_zz'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    /**
     * Works only once: target is cleared first, so a second call throws instead of clearing the
     * fields again.
     */
    @Override
    public void unbind() {
        BangDanViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_remen_sort = null;
        target.tv_sort = null;
        target.rl_remen = null;
        target.iv_remen_avatar = null;
        target.iv_remen_play = null;
        target.iv_zz = null;
        target.tv_name = null;
        target.tv_num = null;

    }
}
