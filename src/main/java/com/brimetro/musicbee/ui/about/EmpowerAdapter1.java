/*
 * Binds each authorization record into an item_empower1 row with cover, title, up to two label
 * tags and a play-state icon. Taps on tv_status1 and on the cover are registered as child clicks
 * for the hosting screen to handle. convert itself only reflects the record's current state onto
 * the row.
 */
package com.brimetro.musicbee.ui.about;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.EmpowerBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.List;

public class EmpowerAdapter1 extends BaseQuickAdapter<EmpowerBean.RecordsBean, BaseViewHolder> {

    public EmpowerAdapter1(List<EmpowerBean.RecordsBean> data, Activity activity) {
        super(R.layout.item_empower1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmpowerBean.RecordsBean item) {
        SongListCoverView songListCoverView = helper.getView(R.id.songListCoverView);
        TextView tv_title = helper.getView(R.id.tv_title);
        songListCoverView.isShowNum(false);
        // The cover URL is built by string concatenation of the prefix and the record's cover
        // path.
        songListCoverView.setIv_icon(Constant.URLPREFIX + item.getCover());

        //申请
        helper.addOnClickListener(R.id.tv_status1);
        helper.addOnClickListener(R.id.songListCoverView);
        helper.setText(R.id.tv_title, item.getTitle());
        // Labels arrive as one comma-separated string. For example, "Folk,Pop,Rap" shows Folk and
        // Pop, and "Folk" shows only tv_fg1. A null, empty or comma-only value removes both tags
        // from the layout.
        if (item.getMusicLabelName() != null && !item.getMusicLabelName().isEmpty()) {
            String[] strs = item.getMusicLabelName().split(",");
            if (strs.length == 0) {
                helper.setGone(R.id.tv_fg1, false);
                helper.setGone(R.id.tv_fg2, false);
            } else if (strs.length == 1) {
                helper.setText(R.id.tv_fg1, strs[0]);
                helper.setGone(R.id.tv_fg1, true);
                helper.setGone(R.id.tv_fg2, false);
            } else if (strs.length >= 2) {
                helper.setText(R.id.tv_fg1, strs[0]);
                helper.setText(R.id.tv_fg2, strs[1]);
                helper.setGone(R.id.tv_fg1, true);
                helper.setGone(R.id.tv_fg2, true);
            }
        } else {
            helper.setGone(R.id.tv_fg1, false);
            helper.setGone(R.id.tv_fg2, false);
        }

        // The play icon is made visible on every bind before isPlay chooses its image, so a
        // recycled row never keeps it hidden.
        helper.setGone(R.id.iv_play,true);
        if (item.isPlay()) {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_zhanting);
        } else {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_bofang);
        }

    }

}
