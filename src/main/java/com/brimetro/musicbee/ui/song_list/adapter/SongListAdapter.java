/*
 * Binds SongListBean items to rows of the item_song_list layout for a BaseQuickAdapter-based list.
 * Each row shows a cover, a title and an item count. Row clicks and more-icon clicks go to one
 * optional SongListListener. VH looks up the row's views once, then convert fills them on every
 * bind, and the showMore flag decides whether the more icon appears.
 */
package com.brimetro.musicbee.ui.song_list.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.song_list.bean.SongListBean;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.List;

public class SongListAdapter extends BaseQuickAdapter<SongListBean, SongListAdapter.VH> {

    /**
     * 是否显示更多图标
     */
    private boolean showMore = true;

    private final RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.song_list_cd_moren)
            .error(R.drawable.song_list_cd_moren);

    public SongListAdapter(List<SongListBean> data) {
        super(R.layout.item_song_list, data);
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    protected void convert(VH holder, SongListBean item) {
        holder.ivSongListIcon.setIv_icon(item.getGroupCoverLink());

        holder.tvSongListName.setText(item.groupTitle);

        // The count is shown as the number followed by the 首 suffix; for example, detailsNum 12
        // gives "12首".
        holder.tvSongListNum.setText(item.detailsNum + "首");

        // Listeners are replaced on each bind so they capture the current item. The position is
        // read with getAdapterPosition at click time rather than bind time, so it reflects later
        // inserts or removals.
        holder.clBg.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Clicks do nothing while no listener has been set.
                if (songListListener != null) {
                    songListListener.onItemClick(item, holder.getAdapterPosition());
                }
            }
        });

        holder.ivSongListMore.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (songListListener != null) {
                    songListListener.onMoreClick(item, holder.getAdapterPosition());
                }
            }
        });


        // Set in both directions on every bind, because a recycled row may still carry the
        // visibility from its earlier item.
        holder.ivSongListMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }


    /**
     * One listener shared by all rows; package-private and null until setSongListListener is
     * called.
     */
    SongListListener songListListener;

    public void setSongListListener(SongListListener songListListener) {
        this.songListListener = songListListener;
    }

    public interface SongListListener {

        void onItemClick(SongListBean item, int position);

        void onMoreClick(SongListBean item, int position);

    }

    /**
     * Caches the row's child views when the holder is created, so convert can reach them without
     * searching the view tree again.
     */
    public class VH extends BaseViewHolder {
        public SongListCoverView ivSongListIcon;
        public TextView tvSongListName;
        public TextView tvSongListNum;
        public View ivSongListMore;
        public View clBg;

        public VH(View view) {
            super(view);
            ivSongListIcon = view.findViewById(R.id.songListCoverView);
            tvSongListName = view.findViewById(R.id.tv_song_list_name);
            tvSongListNum = view.findViewById(R.id.tv_song_list_num);
            ivSongListMore = view.findViewById(R.id.iv_song_list_more);
            clBg = view.findViewById(R.id.cl_bg);
        }
    }
}
