package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R

/**
 * The twelve keys of the code keypad on a 3-column grid: positions 0–8 are the digits 1–9, 9 is
 * a blank key (it clears the code), 10 is 0 and 11 the delete key.
 */
class PwdAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pwd_layout) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val position = holder.adapterPosition
        val text = when {
            position < 9 -> (position + 1).toString()
            position == 10 -> "0"
            else -> ""
        }
        holder.setText(R.id.pwd, text)
        holder.setGone(R.id.pwd, position == 11)
        holder.setGone(R.id.tv_del, position != 11)
    }
}
