/*
 * Shows a user's goods on a home page, with cover, name, price, and collect and view counts for
 * each item. Whether the current account owns the item decides which action buttons appear.
 */
package com.brimetro.musicbee.adapter

import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.PersonalGoodsBean
import com.brimetro.musicbee.util.MathUtils

class HimHomePage1Adapter : BaseQuickAdapter<PersonalGoodsBean.RecordsBean, BaseViewHolder>(R.layout.item_him_home_page1) {

    override fun convert(helper: BaseViewHolder, item: PersonalGoodsBean.RecordsBean) {
        val img = helper.getView<RoundedImageView>(R.id.img)
        Glide.with(context).load("https://media.example/" + item.cover).into(img)
        helper.setText(R.id.tvTitle, item.musicName)
        helper.setText(R.id.tvPrice, "¥" + MathUtils.divide(item.price.toString(), "100"))
        // Counts are joined to fixed suffixes, so a collect count of 12 shows as 12人收藏.
        helper.setText(R.id.tvCollectNum, item.collect.toString() + "人收藏")
        helper.setText(R.id.tvView, item.pageView.toString() + "人浏览")
        // An item counts as owned when its account matches the account string stored in SPUtils
        // preferences. The owner sees the adjust-price and edit buttons with tvGj hidden, and
        // anyone else sees only tvGj.
        if (item.account == SPUtils.getInstance().getString("account")) {
            helper.setGone(R.id.tvAdjustPrice, false)
            helper.setGone(R.id.tvEdit, false)
            helper.setGone(R.id.tvGj, true)
        } else {
            helper.setGone(R.id.tvAdjustPrice, true)
            helper.setGone(R.id.tvEdit, true)
            helper.setGone(R.id.tvGj, false)
        }
    }
}
