/*
 * Shows each HomeServiceListBean as one row of the item_home_service layout. VH finds the row's
 * views once, and convert fills them in and sets the tap handlers each time a row is bound.
 * Tapping the row opens HomeServiceDetailActivity with that item. Tapping the phone icon copies
 * the item's wechatId and shows a toast. The icon image is loaded through Glide from the item's
 * iconLink.
 */
package com.brimetro.musicbee.ui.home_service.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.ui.home_service.activity.HomeServiceDetailActivity
import com.brimetro.musicbee.ui.home_service.bean.HomeServiceListBean
import com.brimetro.musicbee.utils.Utils

class HomeServiceListAdapter(data: List<HomeServiceListBean>) : BaseQuickAdapter<HomeServiceListBean, HomeServiceListAdapter.VH>(R.layout.item_home_service, data) {
    /**
     * Looks up the row's views when the holder is created, so each bind can use these fields
     * instead of calling findViewById again.
     */
    class VH(view: View) : BaseViewHolder(view) {
        var ivServiceIcon: RoundedImageView = view.findViewById(R.id.iv_service_icon);
        var ivServiceLv: ImageView = view.findViewById(R.id.iv_service_lv);
        var ivServicePhone: ImageView = view.findViewById(R.id.iv_service_phone);
        var tvServiceTitle: TextView = view.findViewById(R.id.tv_service_title);
        var tvServiceContent: TextView = view.findViewById(R.id.tv_service_content);
    }

    /**
     * Holders are recycled, so the listeners are set again on every bind; each closure captures
     * the item bound at that time.
     */
    override fun convert(helper: VH, item: HomeServiceListBean) {
        helper.itemView.setOnClickListener {
             HomeServiceDetailActivity.start(mContext, item);
        }
        helper.ivServicePhone.setOnClickListener {
            // A null wechatId makes the tap do nothing: nothing is copied and no toast is shown.
            if (item.wechatId == null){
                return@setOnClickListener
            }
            Utils.copy(mContext, item.wechatId)
            ToastUtils.showShort("微信号已复制");
        };
        Glide.with(mContext).load(item.iconLink).into(helper.ivServiceIcon);
        // A null title or description is shown as empty text, which also clears text left in a
        // recycled row.
        helper.tvServiceTitle.text = item.title ?: "";
        helper.tvServiceContent.text = item.description ?: "";
    }
}
