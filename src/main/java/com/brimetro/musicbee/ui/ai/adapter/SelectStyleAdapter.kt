package com.brimetro.musicbee.ui.ai.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brimetro.musicbee.R

/**
 * The choices of the style dialog, one name a row.
 */
class SelectStyleAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_select_style) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_style_name, item)
    }
}
