/*
 * Lists ranking entries, each with a score, a title, a cover and a play-state icon. Play state is
 * not stored per row. Each holder reads the current permlink and playing flag from
 * MediaInfoPresenter whenever it binds or receives a play-state event, so every visible row shows
 * the pause icon only for the entry now playing.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.bangdan.BangDan;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.utils.EventBusUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * BaseQuickAdapter inflates the fixed layout and calls convert for each position, so every row
 * uses the VH holder.
 */
public class HeatRankAdapter extends BaseQuickAdapter<BangDan.VOList, HeatRankAdapter.VH> {

    public HeatRankAdapter(List<BangDan.VOList> data) {
        super(R.layout.item_market_rank_heat_fragment_460, data);
    }

    @Override
    protected void convert(VH helper, BangDan.VOList item) {
        helper.bindData(item);
    }

    public class VH extends BaseViewHolder {

        /**
         * Set on each bind and read by playStateChangeResult to compare this row's permlink with
         * the one now playing.
         */
        BangDan.VOList data;
        ConstraintLayout llBg;
        ImageView ivRankJp;
        RoundedImageView ivIconPic;
        ImageView ivPlayFlag;
        TextView tvItemTitle;
        TextView tvRankScore;

        public VH(View view) {
            super(view);
            // Each holder subscribes while its view is attached to the window, so play-state events
            // reach rows already on screen; a row attached again catches up on events it missed.
            EventBusUtils.registerWhileAttached(view, this, () -> playStateChangeResult(null));
            llBg = view.findViewById(R.id.ll_bg);
            ivRankJp = view.findViewById(R.id.iv_rank_jp);
            ivIconPic = view.findViewById(R.id.iv_icon_pic);
            ivPlayFlag = view.findViewById(R.id.iv_play_flag);
            tvItemTitle = view.findViewById(R.id.tv_item_title);
            tvRankScore = view.findViewById(R.id.tv_rank_score);
        }

        public void bindData(BangDan.VOList item) {
            data = item;
            // The score is formatted as a string. When the helper returns it unchanged, it is
            // shown as is, and otherwise "万" is appended to the scaled value.
            String replace = Utils.formatNumDecimals(item.getScore() + "", 10000);
            if (TextUtils.equals(replace, item.getScore() + "")) {
                tvRankScore.setText(replace);
            } else {
                tvRankScore.setText(replace + "万");
            }
            tvItemTitle.setText(item.getName());
            // Only positions 0 to 2 get a medal image here. Other positions show none.
            if (getAdapterPosition() == 0) {
                ivRankJp.setImageResource(R.drawable.market_rank_1);
            } else if (getAdapterPosition() == 1) {
                ivRankJp.setImageResource(R.drawable.market_rank_2);
            } else if (getAdapterPosition() == 2) {
                ivRankJp.setImageResource(R.drawable.market_rank_3);
            } else {
                ivRankJp.setImageDrawable(null);
            }
            // VH is an inner class, so mContext here is the adapter's context.
            Glide.with(mContext).asBitmap().apply(Utils.defaultOptions).load(Constant.getUrlPicPrefix(item.getCover())).into(ivIconPic);
            // Refreshes the icon right away, so a recycled holder does not keep the previous
            // entry's state.
            playStateChangeResult(null);
        }

        /**
         * The event object is never read. The method only re-derives state from
         * MediaInfoPresenter, which is why null can be passed in directly.
         */
        @Subscriber
        public void playStateChangeResult(PlayStateChangeEvent event) {
            // An event can arrive before the first bind, when data is still null, and the guard
            // skips it.
            if (ivPlayFlag == null || data == null) {
                return;
            }

            // A playing entry with an empty permlink is never matched, so an entry with no
            // permlink never shows the pause icon.
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink())
                    && TextUtils.equals(data.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())
                    && MediaInfoPresenter.getInstance().getIsPlaying()) {
                ivPlayFlag.setImageResource(R.drawable.shiji_zhanting);
            } else {
                ivPlayFlag.setImageResource(R.drawable.shiji_bofang);
            }
        }
    }
}
