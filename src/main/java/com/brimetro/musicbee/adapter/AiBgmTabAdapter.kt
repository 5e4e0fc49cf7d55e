/*
 * Styles each tag chip in the flow list from its choose flag. A chosen tag gets a white fill, a
 * 1-unit red stroke and red text. An unchosen tag gets a light grey stroke and translucent dark
 * text. Because only choose is read, callers change the flag in the data and rebind the row to
 * update its look.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.AiBgmTabBean

class AiBgmTabAdapter : BaseQuickAdapter<AiBgmTabBean.ListBean, BaseViewHolder>(R.layout.layout_flow_item) {
    override fun convert(helper: BaseViewHolder, item: AiBgmTabBean.ListBean) {
        helper.setText(R.id.tv_text, item.name)
        // Both branches set the fill, stroke and text colour, so a recycled chip keeps none of its
        // earlier style.
        val tvFlow = helper.getView<ShapeTextView>(R.id.tv_text)
        if (item.choose) {
            //选中
            tvFlow.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FFFFFF"))
                .setStrokeWidth(1)
                .setStrokeColor(Color.parseColor("#E1153E"))
                .intoBackground()
            tvFlow.setTextColor(Color.parseColor("#E1153E"))
        } else {
            //未选中
            tvFlow.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FFFFFF"))
                .setStrokeWidth(1)
                .setStrokeColor(Color.parseColor("#E8E8E8"))
                .intoBackground()
            tvFlow.setTextColor(Color.parseColor("#991E1E1E"))
        }
    }
}
