/*
 * Shows market area entries as rows with a picture and a name. Each holder loads its picture
 * through Glide from a URL built by Constant.getUrlPicPrefix.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.home.bean.HomeMarketAreaBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

public class MarketAdapter460 extends BaseQuickAdapter<HomeMarketAreaBean, MarketAdapter460.VH> {
    public MarketAdapter460(@Nullable List<HomeMarketAreaBean> data) {
        super(R.layout.item_market_fragment_460, data);
    }

    @Override
    protected void convert(VH helper, HomeMarketAreaBean item) {
        // Delegates to the holder, passing the adapter's context for Glide and the row's layout
        // position.
        helper.bindView(mContext, item, helper.getLayoutPosition());
    }

    public class VH extends BaseViewHolder {
        LinearLayout llBg;
        ImageView ivSongIcon;
        TextView tvSongName;

        public VH(View view) {
            super(view);
            llBg = view.findViewById(R.id.ll_bg);
            ivSongIcon = view.findViewById(R.id.iv_song_icon);
            tvSongName = view.findViewById(R.id.tv_song_name);
        }

        public void bindView(Context context, HomeMarketAreaBean homeMarketAreaBean, int position) {
            // The stored url goes through Constant.getUrlPicPrefix before loading, and
            // Utils.defaultOptions supplies the shared request options. Calling into() on a
            // recycled ImageView cancels its earlier Glide request, so an old picture does not
            // land on a new row.
            Glide.with(context).load(Constant.getUrlPicPrefix(homeMarketAreaBean.url)).apply(Utils.defaultOptions).into(ivSongIcon);
            // Prepending an empty string makes a null name show as the text "null" rather than
            // passing null to setText.
            tvSongName.setText("" + homeMarketAreaBean.name);
        }
    }
}
