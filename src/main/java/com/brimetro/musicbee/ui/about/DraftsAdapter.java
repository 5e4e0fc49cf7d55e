/*
 * Renders draft records into item_drafts rows showing the title, a type flag and a formatted
 * creation time. Taps on record_delete are forwarded to the adapter's child click callback.
 */
package com.brimetro.musicbee.ui.about;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.audiorecord.TimeUtils;
import com.brimetro.musicbee.ui.activity.shop.bean.DraftBean;

import java.util.List;

public class DraftsAdapter extends BaseQuickAdapter<DraftBean.RecordsBean, BaseViewHolder> {

    ClickListener clickListener;
    private Context context;

    public DraftsAdapter(Context context, List<DraftBean.RecordsBean> data) {
        super(R.layout.item_drafts, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftBean.RecordsBean item) {
        //title
        helper.setText(R.id.item_title, item.getTitle());
        // The flag is made visible first because a recycled row may have hidden it. Conf types 8
        // and 1 set different images, and any other value hides the flag with setVisible, which
        // keeps its space.
        helper.setVisible(R.id.iv_flag, true);
        helper.addOnClickListener(R.id.record_delete);
        if (item.getConfTypeId() == 8) {
            helper.setImageResource(R.id.iv_flag, R.mipmap.iv_cp);
        } else if (item.getConfTypeId() == 1) {
            helper.setImageResource(R.id.iv_flag, R.drawable.icon_demo);
        } else {
            helper.setVisible(R.id.iv_flag, false);
        }
        // The creation time passes through TimeUtils.formatDateForName before it is displayed.
        helper.setText(R.id.item_time, TimeUtils.formatDateForName(item.getCreateTime()));
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void click(DraftBean.RecordsBean bean);
    }
}
