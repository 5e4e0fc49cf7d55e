/*
 * Fills each item_copyright_income row with one income record: cover, title, today's, monthly and
 * total earnings, up to two label tags, and a play-state icon. convert runs for each bound row and
 * sets every view it shows, so values from an earlier row do not carry over. Taps on the cover are
 * forwarded as child clicks to the hosting screen.
 */
package com.brimetro.musicbee.ui.about;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.IncomeStatisticsBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.List;

public class CopyrightIncomeAdapter extends BaseQuickAdapter<IncomeStatisticsBean, BaseViewHolder> {

    public CopyrightIncomeAdapter(List<IncomeStatisticsBean> data, Activity activity) {
        super(R.layout.item_copyright_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeStatisticsBean item) {
        SongListCoverView songListCoverView = helper.getView(R.id.songListCoverView);
        TextView tv_title = helper.getView(R.id.tv_title);
        songListCoverView.isShowNum(false);
        // The cover URL is the fixed prefix plus the cover path, so a null cover gives the prefix
        // followed by "null".
        songListCoverView.setIv_icon(Constant.URLPREFIX + item.getCover());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.addOnClickListener(R.id.songListCoverView);

        // Each earnings number is turned into a string and passed with "100" to MathUtils.divide,
        // and the text it returns is shown unchanged.
        helper.setText(R.id.tv_today, MathUtils.divide(String.valueOf(item.getEarningseToday()), "100"));
        helper.setText(R.id.tv_month, MathUtils.divide(String.valueOf(item.getEarningseMonth()), "100"));
        helper.setText(R.id.tv_lj, MathUtils.divide(String.valueOf(item.getEarningseTotal()), "100"));

        // Label names are comma-separated and only the first two are shown. A null or empty value,
        // or one that splits into zero parts such as ",", removes both tags from the layout;
        // "Folk,Pop,Rap" shows Folk and Pop.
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

        // isPlay picks one of two drawables, so the icon follows whatever flag was last set on the
        // record.
        if (item.isPlay()) {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_zhanting);
        } else {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_bofang);
        }

    }

}
