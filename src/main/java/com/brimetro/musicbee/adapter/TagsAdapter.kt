/*
 * A list adapter whose items are plain strings; each bind writes the string into the chip's tvTag
 * text, and nothing else changes per item.
 */
package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R

/**
 * A work's labels, one chip each.
 */
class TagsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tags) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTag, item)
    }
}
