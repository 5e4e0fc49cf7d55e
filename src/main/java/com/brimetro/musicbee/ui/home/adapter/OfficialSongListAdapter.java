/*
 * Fills item_official_songlist rows from MarketBanner items: the main title goes to a text view,
 * and the cover view gets its count hidden, a defaultgd fallback drawable and the cover URL after
 * Constant.getUrlPicPrefix has been applied to it.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MarketBanner;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.OfficialSongListCoverView;

import java.util.List;

public class OfficialSongListAdapter extends BaseQuickAdapter<MarketBanner, OfficialSongListAdapter.ViewHolder> {
    public OfficialSongListAdapter(List<MarketBanner> data) {
        super(R.layout.item_official_songlist, data);
    }

    @Override
    protected void convert(ViewHolder holder, MarketBanner item) {
        // Set on every bind, so a recycled row always has its count hidden.
        holder.songListCoverView.isShowNum(false);
        holder.tv_title.setText(item.getMainTitle());
        holder.songListCoverView.setIv_default(R.drawable.defaultgd);
        holder.songListCoverView.setIv_icon(Constant.getUrlPicPrefix(item.getCoverUrl()));
    }

    public class ViewHolder extends BaseViewHolder {
        OfficialSongListCoverView songListCoverView;
        TextView tv_title;
        public ViewHolder(View view) {
            super(view);
            songListCoverView = view.findViewById(R.id.songListCoverView);
            tv_title = view.findViewById(R.id.item_home_songlist_tv_title);
        }
    }
}
