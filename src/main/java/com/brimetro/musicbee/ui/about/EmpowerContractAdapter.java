/*
 * Binds licensed-work records to rows of a contract list: cover, title, agency, price, up to two
 * label chips and a play or pause icon. Taps on the contract button and on the cover are
 * registered for the owning screen's child-click listener. The Activity constructor argument is
 * not kept.
 */
package com.brimetro.musicbee.ui.about;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.EmpowerBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.List;

public class EmpowerContractAdapter extends BaseQuickAdapter<EmpowerBean.RecordsBean, BaseViewHolder> {
    public EmpowerContractAdapter(List<EmpowerBean.RecordsBean> data, Activity activity) {
        super(R.layout.item_empower_contract, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmpowerBean.RecordsBean copyRightOrderBean) {
        SongListCoverView item = helper.getView(R.id.songListCoverView);
        TextView tv_title = helper.getView(R.id.tv_title);
        item.isShowNum(false);
        item.setIv_icon(Constant.URLPREFIX + copyRightOrderBean.getCover());
        helper.addOnClickListener(R.id.tv_qht);
        helper.addOnClickListener(R.id.songListCoverView);
        helper.setText(R.id.tv_title, copyRightOrderBean.getTitle());
        helper.setText(R.id.tv_agency, copyRightOrderBean.getAgencyName());
        // getCopyrightsPrice is held in hundredths and is divided by 100, as strings, for display.
        helper.setText(R.id.tv_copyrights_price,  MathUtils.divide(copyRightOrderBean.getCopyrightsPrice(), "100"));
        // Only the first two comma-separated labels are shown: "pop,rock,jazz" puts "pop" in
        // tv_fg1 and "rock" in tv_fg2, and drops "jazz".
        if (copyRightOrderBean.getMusicLabelName() != null && !copyRightOrderBean.getMusicLabelName().isEmpty()) {
            String[] composers = copyRightOrderBean.getMusicLabelName().split(",");
            // String.split drops trailing empty strings, so a value made only of commas, such as
            // ",,", yields an empty array and both chips are hidden.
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

        // The icon follows the record's isPlay flag: the pause drawable while playing, the play
        // drawable otherwise.
        if (copyRightOrderBean.isPlay()) {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_zhanting);
        } else {
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_bofang);
        }
    }
}
