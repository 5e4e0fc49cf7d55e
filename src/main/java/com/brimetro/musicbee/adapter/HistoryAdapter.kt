package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R

/**
 * The saved search words, newest first, one chip each.
 */
class HistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_text, item)
    }
}
