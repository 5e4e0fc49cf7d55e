/*
 * Renders one withdraw-list record per row. It shows the instructions text, createTime formatted
 * through timestampToStrEn, and an amount whose sign and color depend on type.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.WithdrawListBean
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.timestampToStrEn

class MyIncomeAdapter :
    BaseQuickAdapter<WithdrawListBean.RecordsBean, BaseViewHolder>(R.layout.item_my_income) {
    override fun convert(helper: BaseViewHolder, item: WithdrawListBean.RecordsBean) {
        helper.setText(R.id.tvInstructions, item.instructions)
        helper.setText(R.id.tvTime, item.createTime.timestampToStrEn())
        // type 1 gets a green "+" prefix, and every other type value gets a grey "-". The amount
        // is divided by 100 through MathUtils.divide, so 500 shows + followed by 500/100.
        if (item.type == 1) {
            helper.setTextColor(R.id.tvPrice, Color.parseColor("#469E77"))
            helper.setText(R.id.tvPrice, "+" + MathUtils.divide(item.amount.toString(), "100"))
        } else {
            helper.setTextColor(R.id.tvPrice, Color.parseColor("#5E5E5E"))
            helper.setText(R.id.tvPrice, "-" + MathUtils.divide(item.amount.toString(), "100"))
        }
    }
}
