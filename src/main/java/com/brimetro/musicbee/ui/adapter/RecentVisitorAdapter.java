/*
 * Lists recent visitors, one row per RecentVisitorBean with avatar, nickname and visit time, all
 * bound by the VH holder's bindData.
 */
package com.brimetro.musicbee.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.RecentVisitorBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import java.util.List;

public class RecentVisitorAdapter extends BaseQuickAdapter<RecentVisitorBean, RecentVisitorAdapter.VH> {
    public RecentVisitorAdapter(List<RecentVisitorBean> data) {
        super(R.layout.item_recent_visitor, data);
    }

    @Override
    protected void convert(RecentVisitorAdapter.VH helper, RecentVisitorBean item) {
        helper.bindData(item);
    }


    /**
     * VH is an inner class, so bindData can use the adapter's mContext. The three views are looked
     * up once when the holder is created rather than on each bind.
     */
    public class VH extends BaseViewHolder {

        RoundCornerImageView iv_avatar;
        TextView tv_name;
        TextView tv_time;

        public VH(View view) {
            super(view);
            iv_avatar = view.findViewById(R.id.iv_avatar);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
        }

        /**
         * 绑定数据
         */
        public void bindData(RecentVisitorBean bean) {
            tv_name.setText(bean.nickname);
            // playTime is shown in the form produced by Utils.timestampToStrLine.
            tv_time.setText(Utils.timestampToStrLine(bean.playTime));
            // The stored header path goes through Constant.getUrlPicPrefix to form the load
            // address, and Utils.defaultHead supplies the request options.
            Glide.with(mContext).asBitmap().apply(Utils.defaultHead).load(Constant.getUrlPicPrefix(bean.headerUrl)).into(iv_avatar);
        }
    }
}
