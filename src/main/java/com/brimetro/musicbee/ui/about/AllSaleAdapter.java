/*
 * Binds each sale record to an item_all_sale row. The row shows the cover image, title, up to two
 * genre tags, a works-type badge, and a status label with its own set of action buttons.
 * BaseQuickAdapter calls convert once for each row as it is bound. Rows are recycled, so each
 * branch explicitly sets the visibility of every view it governs. Taps on the seven action buttons
 * are registered as child clicks, and the hosting screen decides what each one does from the view
 * id and row position.
 */
package com.brimetro.musicbee.ui.about;

import android.graphics.Color;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.AllSalesBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.List;

public class AllSaleAdapter extends BaseQuickAdapter<AllSalesBean.RecordsBean, BaseViewHolder> {

    private int type = 0;
    RequestOptions mOptions = new RequestOptions()
            .placeholder(R.drawable.iv_scfm)//图片加载出来前，显示的图片
            .error(R.drawable.iv_scfm);//图片加载失败后，显示的图片

    public AllSaleAdapter(List<AllSalesBean.RecordsBean> data) {
        super(R.layout.item_all_sale, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSalesBean.RecordsBean item) {
        SongListCoverView songListCoverView = helper.getView(R.id.songListCoverView);
        // Child clicks must be registered on every bind. They reach the adapter's item-child click
        // callback even for buttons that the status branch below hides.
        helper.addOnClickListener(R.id.tv_ws);
        helper.addOnClickListener(R.id.tv_mix_price);
        helper.addOnClickListener(R.id.tv_up_load);
        helper.addOnClickListener(R.id.tv_down_load);
        helper.addOnClickListener(R.id.tv_ks);
        helper.addOnClickListener(R.id.tv_bks);
        helper.addOnClickListener(R.id.tv_qht);
        helper.setText(R.id.tv_title, item.getTitle());
        songListCoverView.isShowNum(false);
        // The cover path is joined to the fixed prefix by string concatenation, so a null cover
        // gives the prefix followed by the text "null".
        songListCoverView.setIv_icon(Constant.URLPREFIX + item.getCover());
        // The badge is shown before the works-type check because a recycled row may have had it
        // gone. Only types 1 and 8 keep it visible.
        helper.setGone(R.id.iv_demo, true);
        // Genre is a comma-separated list, and at most its first two entries are shown. A null or
        // empty genre hides both tags with setVisible, which keeps their space reserved. For
        // example, "Pop,Rock,Jazz" splits into three parts and shows Pop and Rock, while "Pop"
        // shows only the first tag. A string of commas alone splits into zero parts, matches
        // neither branch and leaves the tags as they were last bound.
        if (item.getGenre() != null) {
            if (item.getGenre().isEmpty()) {
                helper.setVisible(R.id.tv_fg1, false);
                helper.setVisible(R.id.tv_fg2, false);
            } else {
                String[] strs = item.getGenre().split(",");
                if (strs.length == 1) {
                    helper.setVisible(R.id.tv_fg1, true);
                    helper.setVisible(R.id.tv_fg2, false);
                    helper.setText(R.id.tv_fg1, strs[0]);
                } else if (strs.length >= 2) {
                    helper.setVisible(R.id.tv_fg1, true);
                    helper.setVisible(R.id.tv_fg2, true);
                    helper.setText(R.id.tv_fg1, strs[0]);
                    helper.setText(R.id.tv_fg2, strs[1]);
                }
            }
        } else {
            helper.setVisible(R.id.tv_fg1, false);
            helper.setVisible(R.id.tv_fg2, false);
        }

        // Types 1 and 8 each pick a different badge image. Any other value removes the badge from
        // the layout.
        if (item.getWorksType() == 1) {
            helper.setImageResource(R.id.iv_demo, R.mipmap.iv_cp);
        } else if (item.getWorksType() == 8) {
            helper.setImageResource(R.id.iv_demo, R.drawable.icon_demo);
        } else {
            helper.setGone(R.id.iv_demo, false);
        }

        // tv_more is hidden by default, and statuses 4, 5 and 6 turn it back on.
        helper.setGone(R.id.tv_more, false);

        // Status picks the label style and which buttons appear. Status 1 shows only tv_up_load, 2
        // shows none, 3 shows tv_ws, tv_mix_price and tv_down_load, 4 may show tv_bks and tv_ks,
        // and 5 may show tv_qht. A status outside 1 to 6 enters no branch and keeps whatever label
        // and buttons the recycled row last had.
        if (item.getStatus() == 1) {//可上架
            helper.setBackgroundRes(R.id.tv_sc_status, R.drawable.shape_bg16);
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#4B5BBE"));
            helper.setText(R.id.tv_sc_status, "可售出");

            helper.setGone(R.id.tv_ws, false);
            helper.setGone(R.id.tv_mix_price, false);
            helper.setGone(R.id.tv_down_load, false);
            helper.setGone(R.id.tv_up_load, true);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_bks, false);
            helper.setGone(R.id.tv_ks, false);
        } else if (item.getStatus() == 2) {//上架待审核
            helper.setBackgroundRes(R.id.tv_sc_status, R.drawable.shape_bg22);
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#4B5BBE"));
            helper.setText(R.id.tv_sc_status, "上架审核中");

            helper.setGone(R.id.tv_ws, false);
            helper.setGone(R.id.tv_mix_price, false);
            helper.setGone(R.id.tv_down_load, false);
            helper.setGone(R.id.tv_up_load, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_bks, false);
            helper.setGone(R.id.tv_ks, false);
        } else if (item.getStatus() == 3) {//出售中
            helper.setBackgroundRes(R.id.tv_sc_status, R.drawable.shape_bg16);
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#4B5BBE"));
            helper.setText(R.id.tv_sc_status, "出售中");

            helper.setGone(R.id.tv_ws, true);
            helper.setGone(R.id.tv_mix_price, true);
            helper.setGone(R.id.tv_down_load, true);
            helper.setGone(R.id.tv_up_load, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_bks, false);
            helper.setGone(R.id.tv_ks, false);

            helper.setGone(R.id.tv_more, false);
        } else if (item.getStatus() == 4) {//待确认
            helper.setBackgroundRes(R.id.tv_sc_status, R.drawable.shape_bg16);
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#4895FF"));
            helper.setText(R.id.tv_sc_status, "待确认");

            helper.setGone(R.id.tv_ws, false);
            helper.setGone(R.id.tv_mix_price, false);
            helper.setGone(R.id.tv_down_load, false);
            helper.setGone(R.id.tv_up_load, false);
            helper.setGone(R.id.tv_qht, false);
            // A goods status or order status of 10 hides both tv_bks and tv_ks. Otherwise both are
            // offered; for example, goods status 3 with order status 4 shows them.
            if (item.getGoodsStatus() == 10 || item.getOrderStatus() == 10) {
                helper.setGone(R.id.tv_bks, false);
                helper.setGone(R.id.tv_ks, false);
            } else {
                helper.setGone(R.id.tv_bks, true);
                helper.setGone(R.id.tv_ks, true);
            }

            helper.setGone(R.id.tv_more, true);
        } else if (item.getStatus() == 5) {//待签合同
            helper.setBackgroundRes(R.id.tv_sc_status, R.drawable.shape_bg23);
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#FF4F48"));
            helper.setText(R.id.tv_sc_status, "待签合同");

            helper.setGone(R.id.tv_ws, false);
            helper.setGone(R.id.tv_mix_price, false);
            helper.setGone(R.id.tv_down_load, false);
            helper.setGone(R.id.tv_up_load, false);
            helper.setGone(R.id.tv_qht, true);
            helper.setGone(R.id.tv_bks, false);
            helper.setGone(R.id.tv_ks, false);
            helper.setGone(R.id.tv_more, true);
            // This runs after tv_qht was shown, so an order status of 9 overrides that and hides
            // it again.
            if (item.getOrderStatus() == 9) {
                helper.setGone(R.id.tv_qht, false);
            }

        } else if (item.getStatus() == 6) {
            // Status 6 keeps every action button gone and only reveals tv_more, with its own
            // background and colour.
            helper.setBackgroundRes(R.id.tv_sc_status, R.drawable.shape_bg24);
            helper.setTextColor(R.id.tv_sc_status, Color.parseColor("#C49746"));
            helper.setText(R.id.tv_sc_status, "已售出");

            helper.setGone(R.id.tv_ws, false);
            helper.setGone(R.id.tv_mix_price, false);
            helper.setGone(R.id.tv_down_load, false);
            helper.setGone(R.id.tv_up_load, false);
            helper.setGone(R.id.tv_qht, false);
            helper.setGone(R.id.tv_bks, false);
            helper.setGone(R.id.tv_ks, false);

            helper.setGone(R.id.tv_more, true);
        }
    }

}
