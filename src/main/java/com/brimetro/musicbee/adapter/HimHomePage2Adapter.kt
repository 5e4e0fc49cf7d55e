/*
 * Binds each review record to a list row, showing its content, its creation time formatted by
 * timestampToStrEn, the nickname and an avatar loaded with Glide, plus a coloured evaluation label
 * chosen by the record's type.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.ReviewListBean
import com.brimetro.musicbee.util.timestampToStrEn

class HimHomePage2Adapter : BaseQuickAdapter<ReviewListBean.RecordsBean, BaseViewHolder>(R.layout.item_him_home_page2) {

    override fun convert(helper: BaseViewHolder, item: ReviewListBean.RecordsBean) {
        val tvEvaluate = helper.getView<ShapeTextView>(R.id.tvEvaluate)
        helper.setText(R.id.tvContent,item.content)
        helper.setText(R.id.tvTime, timestampToStrEn(item.createTime))
        helper.setText(R.id.tvName, item.nickname)
        val img = helper.getView<RoundedImageView>(R.id.img)
        // headerUrl goes to Glide unchanged here, with no host prefix added, so it must already be
        // a loadable address.
        Glide.with(context).load(item.headerUrl).into(img)
        // The record's type picks the label: 0 sets its text and uses one red for both text and
        // fill, while 1 and 2 share the same orange text and lighter orange fill and differ only
        // in text. Any other type leaves the label exactly as the recycled row last showed it.
        when (item.type) {
            0 -> {
                tvEvaluate.text = "好评"
                tvEvaluate.setTextColor(Color.parseColor("#FF4141"))
                tvEvaluate.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FF4141"))
            }

            1 -> {
                tvEvaluate.setTextColor(Color.parseColor("#FF9641"))
                tvEvaluate.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFB041"))
                tvEvaluate.setText("一般")
            }

            2 -> {
                tvEvaluate.setTextColor(Color.parseColor("#FF9641"))
                tvEvaluate.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FFB041"))
                tvEvaluate.setText("差评")

            }
        }
    }
}
