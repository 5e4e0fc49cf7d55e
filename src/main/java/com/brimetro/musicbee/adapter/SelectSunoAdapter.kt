/*
 * Binds a selectable file row showing its name and a formatted duration. The play and choose
 * buttons are registered as child click views, so the screen tells them apart by view id in the
 * child click listener.
 */
package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.SelectSunoFileBean
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.minutesSecondsToStr

class SelectSunoAdapter : BaseQuickAdapter<SelectSunoFileBean.RecordsBean,
        BaseViewHolder>(R.layout.item_select_suno) {

    init {
        addChildClickViewIds(R.id.tvPlay)

        addChildClickViewIds(R.id.tvChoose)
    }


    override fun convert(helper: BaseViewHolder, item: SelectSunoFileBean.RecordsBean) {
        // duration and "1000" are multiplied as strings through MathUtils, and the product is
        // turned into a Long for minutesSecondsToStr. For example, a duration of 95 passes 95000.
        helper.setText(R.id.tvTime,minutesSecondsToStr(MathUtils.multiply(item.duration.toString(),"1000").toLong()))
        helper.setText(R.id.tvName,item.name)


    }


}
