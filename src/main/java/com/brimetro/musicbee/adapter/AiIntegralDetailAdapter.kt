/*
 * Binds each points-log record to a list row, showing its description, its creation time formatted
 * by timestampToStrEn, and its quantity with a "积分" suffix in a colour chosen by sign.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.IntegralLogBean
import com.brimetro.musicbee.util.timestampToStrEn

class AiIntegralDetailAdapter :
    BaseQuickAdapter<IntegralLogBean.RecordsBean, BaseViewHolder>(R.layout.item_ai_integral_detail) {
    override fun convert(helper: BaseViewHolder, item: IntegralLogBean.RecordsBean) {
        helper.setText(R.id.tvName, item.description)
        helper.setText(R.id.tvTime, item.createTime.timestampToStrEn())
        // Negative values already carry a minus sign from toString, so only the other branch adds
        // "+". Zero counts as non-negative: 0 shows "+0积分" and -5 shows "-5积分".
        if (item.quantity < 0) {
            helper.setTextColor(R.id.tvQuantity, Color.parseColor("#DD4948"))
            helper.setText(R.id.tvQuantity, "${item.quantity.toString()}积分")
        } else {
            helper.setTextColor(R.id.tvQuantity, Color.parseColor("#00A230"))
            helper.setText(R.id.tvQuantity, "+${item.quantity.toString()}积分")
        }
    }

}
