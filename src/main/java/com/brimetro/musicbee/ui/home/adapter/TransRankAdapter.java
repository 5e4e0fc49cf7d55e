/*
 * Shows a leaderboard of BangDan.VOList entries: each row holds a score, a medal for the first
 * three adapter positions, the nickname and an avatar loaded by Glide. convert only hands the bean
 * to VH.bindData, which does all the binding.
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
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.bangdan.BangDan;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

public class TransRankAdapter extends BaseQuickAdapter<BangDan.VOList, TransRankAdapter.VH> {

    /**
     * Stored from the constructor; bindData does not read it.
     */
    int type;

    public TransRankAdapter(List<BangDan.VOList> data, int type) {
        super(R.layout.item_market_rank_trans_fragment_460, data);
        this.type = type;
    }

    @Override
    protected void convert(VH holder, BangDan.VOList bean) {
        holder.bindData(bean);
    }


    public class VH extends BaseViewHolder {
        ConstraintLayout llBg;
        ImageView iv_rank_jp;
        ImageView ivIconPic;
        TextView tvItemTitle;
        TextView tvRankScore;

        public VH(View itemView) {
            super(itemView);
            llBg = itemView.findViewById(R.id.ll_bg);
            iv_rank_jp = itemView.findViewById(R.id.iv_rank_jp);
            ivIconPic = itemView.findViewById(R.id.iv_icon_pic);
            tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            tvRankScore = itemView.findViewById(R.id.tv_rank_score);
        }

        public void bindData(BangDan.VOList bean) {
            // The helper's output is compared with the raw score text: if it is unchanged, it is
            // shown as it is; if it differs, the suffix 万 (ten thousand) is added.
            String str = Utils.formatNumDecimals(bean.getScore() + "", 10000);
            if (TextUtils.equals(str, bean.getScore() + "")) {
                tvRankScore.setText(str);
            } else {
                tvRankScore.setText(str + "万");
            }
            // Positions 0, 1 and 2 get the three medal drawables. Every other position, including
            // NO_POSITION (-1), clears the image, so a recycled row does not keep a medal from an
            // earlier top-three row.
            if (getAdapterPosition() == 0) {
                iv_rank_jp.setImageResource(R.drawable.market_rank_1);
            } else if (getAdapterPosition() == 1) {
                iv_rank_jp.setImageResource(R.drawable.market_rank_2);
            } else if (getAdapterPosition() == 2) {
                iv_rank_jp.setImageResource(R.drawable.market_rank_3);
            } else {
                iv_rank_jp.setImageDrawable(null);
            }
            tvItemTitle.setText(bean.getNickName());
            // mContext belongs to the enclosing adapter, which this inner class can reach.
            Glide.with(mContext).asBitmap().apply(Utils.defaultOptions).load(bean.getHeaderUrl()).into(ivIconPic);
        }
    }
}
