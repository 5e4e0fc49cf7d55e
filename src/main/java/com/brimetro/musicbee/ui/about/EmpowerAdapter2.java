package com.brimetro.musicbee.ui.about;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.market.EmpowerBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.widget.SongListCoverView;

import java.util.List;

public class EmpowerAdapter2 extends BaseQuickAdapter<EmpowerBean.RecordsBean, BaseViewHolder> {

    /**
     * The list kind is set once in the constructor; values 2 and 3 choose the chip's background
     * and text colour.
     */
    int type;
    public EmpowerAdapter2(List<EmpowerBean.RecordsBean> data, int type) {
        super(R.layout.item_empower2, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmpowerBean.RecordsBean item) {
        SongListCoverView songListCoverView = helper.getView(R.id.songListCoverView);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_xh = helper.getView(R.id.tv_xh);
        helper.addOnClickListener(R.id.tv_xh);
        helper.addOnClickListener(R.id.songListCoverView);
        // setFlags replaces the paint's whole flag set, so underline becomes the only flag on
        // tv_xh's paint.
        tv_xh.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        songListCoverView.isShowNum(false);
        songListCoverView.setIv_icon(Constant.URLPREFIX + item.getCover());
        //申请
        helper.addOnClickListener(R.id.tv_status1);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_agency,item.getAgencyName());

        // The share is shown as the number followed by a percent sign and a suffix; for example, a
        // share of 30 gives text starting with "30%".
        helper.setText(R.id.tv_copyrights_lyric,item.getCopyrightsLyric()+"%词著作权");
        helper.setText(R.id.tv_copyrights_song,item.getCopyrightsLyric()+"%曲著作权");
        // The price string goes with "100" to MathUtils.divide, and the returned text is
        // displayed.
        helper.setText(R.id.tv_copyrights_price, MathUtils.divide(item.getCopyrightsPrice(),"100"));


        // Any type other than 2 or 3 leaves the chip's background and colour as the layout or the
        // recycled row had them.
        if (type == 2) {
            helper.setBackgroundRes(R.id.tv_status1, R.drawable.shape_bg47);
            helper.setTextColor(R.id.tv_status1, Color.parseColor("#4895FF"));
        } else if (type == 3) {
            helper.setBackgroundRes(R.id.tv_status1, R.drawable.shape_bg48);
            helper.setTextColor(R.id.tv_status1, Color.parseColor("#B89464"));
        }

        // Statuses 2 and 3 each map to a fixed text. Status 6 shows one text when salesStatus is 1
        // and another for any other sales status. All other statuses leave the chip text from the
        // previous bind.
        if (item.getStatus() == 2) {
            helper.setText(R.id.tv_status1, "签约审核");
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_status1, "授权通过");
        } else if (item.getStatus() == 6) {
            if (item.getSalesStatus() == 1) {//上架
                helper.setText(R.id.tv_status1, "上架中");
            } else
                helper.setText(R.id.tv_status1, "已签约");
        }

        // The same two-tag rule applies: the first two comma-separated labels are shown, and none
        // for null, empty or comma-only input.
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

        // isPlay chooses between the two play-state drawables each time the row is bound.
        if (item.isPlay()){
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_zhanting);
        }else{
            helper.setImageResource(R.id.iv_play, R.drawable.shiji_bofang);
        }

    }

}
