/*
 * Binds plain strings to tab rows by writing each one into tvTab; AiMusicAssistantAdapter uses it
 * for its tag strip.
 */
package com.brimetro.musicbee.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R

class AiTabAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ai_tab) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvTab,item)
    }

}
