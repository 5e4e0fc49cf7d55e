/*
 * Renders tab chips whose fill, border and text colour switch on the record's choose flag,
 * redrawing the ShapeTextView background on each bind.
 */
package com.brimetro.musicbee.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.PowerWayBean

class PowerWayAdapter : BaseQuickAdapter<PowerWayBean, BaseViewHolder>(R.layout.item_power_way) {
    override fun convert(helper: BaseViewHolder, item: PowerWayBean) {
        helper.setText(R.id.tvTab,item.tab)
        val tvTab = helper.getView<ShapeTextView>(R.id.tvTab)
        // Both branches set fill, stroke width and text colour and then call intoBackground, so a
        // reused chip never keeps the other state's style. A stroke width of 0 hides the border
        // colour left over from the chosen state.
        if (item.choose){
            //选中  主色（红色）
            tvTab.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#FF4B4D")) //主色
                .setStrokeColor(Color.parseColor("#FF4B4D")) //主色
                .setStrokeWidth(1)
                .intoBackground() //应用于TextView的Background
            tvTab.setTextColor(Color.parseColor("#FFFFFF"))
        }else{
            tvTab.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#F9F9F9")) //白色
                .setStrokeWidth(0)
                .intoBackground() //应用于TextView的Background
            tvTab.setTextColor(Color.parseColor("#4A4A4A"))
        }

    }
}
