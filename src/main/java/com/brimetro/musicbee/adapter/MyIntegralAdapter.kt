package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.MyIntegralBean

/**
 * The points top-up tiers; the chosen one is framed in red.
 */
class MyIntegralAdapter : BaseQuickAdapter<MyIntegralBean, BaseViewHolder>(R.layout.item_my_integral) {

    override fun convert(holder: BaseViewHolder, item: MyIntegralBean) {
        holder.setText(R.id.tvIntegral, "${item.integral}积分")
        holder.setText(R.id.tvMoney, "¥${item.money}")
        // Both branches set the frame, so a recycled tile never keeps another tier's look.
        val shape = holder.getView<ShapeLinearLayout>(R.id.shape)
        if (item.choose) {
            shape.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#FF414C")).intoBackground()
        } else {
            shape.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#E6E6E6")).intoBackground()
        }
    }
}
