/*
 * Binds song-list entries into home-screen tiles, each made of a cover view and a title. convert
 * chooses one of three looks from the entry's groupId. Two reserved ids give a history tile and an
 * add tile. Any other id is a normal list that shows its song count over a generic default cover.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.song_list.bean.SongListBean;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.List;

public class HomeSongListAdapter extends BaseQuickAdapter<SongListBean, HomeSongListAdapter.ViewHolder> {


    public HomeSongListAdapter(@Nullable List<SongListBean> data) {
        super(R.layout.item_home_songlist, data);
    }

    @Override
    protected void convert(ViewHolder vh, SongListBean item) {

        // TextUtils.equals compares by value, so a null groupId matches neither reserved id and
        // falls through to the normal branch.
        if (TextUtils.equals(item.groupId, "-2")) {
            // Every branch sets the count flag, default drawable and icon because holders are
            // recycled; without this, a reused tile would keep the previous entry's count or
            // cover.
            vh.songListCoverView.isShowNum(false);
            vh.tv_title.setText(item.groupTitle);
            vh.songListCoverView.setIv_default(R.drawable.history_music_default);
            vh.songListCoverView.setIv_icon(item.getGroupCoverLink());

        } else if (TextUtils.equals(item.groupId, "-1")) {
            vh.songListCoverView.isShowNum(false);
            vh.tv_title.setText(item.groupTitle);
            vh.songListCoverView.setIv_default(R.drawable.shiji_add_songlist);
            // Passes an empty link instead of the entry's cover, so this tile never uses the
            // entry's own cover link.
            vh.songListCoverView.setIv_icon("");

        } else {
            vh.songListCoverView.isShowNum(true);
            // Concatenating with an empty string turns the count into text, so 12 is shown as
            // "12".
            vh.songListCoverView.setTv_num("" + item.detailsNum);
            vh.tv_title.setText(item.groupTitle);
            vh.songListCoverView.setIv_default(R.drawable.defaultgd);
            vh.songListCoverView.setIv_icon(item.getGroupCoverLink());

        }

    }


    public class ViewHolder extends BaseViewHolder {
        SongListCoverView songListCoverView;
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            songListCoverView = itemView.findViewById(R.id.songListCoverView);
            tv_title = itemView.findViewById(R.id.item_home_songlist_tv_title);
        }
    }
}
