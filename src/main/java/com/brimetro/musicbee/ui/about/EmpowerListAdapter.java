package com.brimetro.musicbee.ui.about;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.CopyRightGoodsBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.List;

public class EmpowerListAdapter extends BaseQuickAdapter<CopyRightGoodsBean.RecordsBean, BaseViewHolder> {
    public EmpowerListAdapter(List<CopyRightGoodsBean.RecordsBean> data, Activity activity) {
        super(R.layout.item_empower_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CopyRightGoodsBean.RecordsBean copyRightOrderBean) {
        SongListCoverView item = helper.getView(R.id.songListCoverView);
        TextView tv_title = helper.getView(R.id.tv_title);
        item.isShowNum(false);
        item.setIv_icon(Constant.URLPREFIX + copyRightOrderBean.getCover());
        helper.addOnClickListener(R.id.tv_status1);
        helper.setText(R.id.tv_title, copyRightOrderBean.getName());
        // Price and handling charge are added first and the sum divided by 100, so the shown
        // amount is (price + handlingCharge) / 100, with both values held in hundredths.
        helper.setText(R.id.tv_money, MathUtils.divide(MathUtils.add(copyRightOrderBean.getPrice(), copyRightOrderBean.getHandlingCharge()), "100"));
        // At most the first two comma-separated tags are shown; a string of only commas splits to
        // an empty array and both chips are hidden.
        if (copyRightOrderBean.getTagsName() != null && ! copyRightOrderBean.getTagsName().isEmpty()) {
            String[] composers = copyRightOrderBean.getTagsName().split(",");
            if (composers.length == 0) {
                helper.setGone(R.id.tv_fg1, false);
                helper.setGone(R.id.tv_fg2, false);
            } else if (composers.length == 1) {
                helper.setText(R.id.tv_fg1, composers[0]);
                helper.setGone(R.id.tv_fg1, true);
                helper.setGone(R.id.tv_fg2, false);
            } else if (composers.length >= 2) {
                helper.setText(R.id.tv_fg1, composers[0]);
                helper.setText(R.id.tv_fg2, composers[1]);
                helper.setGone(R.id.tv_fg1, true);
                helper.setGone(R.id.tv_fg2, true);
            }

        } else {
            helper.setGone(R.id.tv_fg1, false);
            helper.setGone(R.id.tv_fg2, false);
        }

        // Configuration types 3 and 13 hide the play control; every other type shows it.
        if (copyRightOrderBean.getConfTypeId() == 3 ||copyRightOrderBean.getConfTypeId() == 13) {
            helper.setGone(R.id.iv_play,false);
        } else {
            helper.setGone(R.id.iv_play,true);
        }
        // The icon is set even when the control is hidden, so it is already correct if a reused
        // row later shows the control.
        if (copyRightOrderBean.isPlay()) {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_zhanting);
        } else {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_bofang);
        }

    }
}
