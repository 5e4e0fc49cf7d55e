/*
 * Binds zone entries to tab rows, loading each entry's image URL into ivZone with Glide.
 */
package com.brimetro.musicbee.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimetro.musicbee.R
import com.brimetro.musicbee.bean.AIZoneBean

class AiZoneTabAdapter : BaseQuickAdapter<AIZoneBean, BaseViewHolder>(R.layout.item_ai_zone_tab) {
    override fun convert(helper: BaseViewHolder, item: AIZoneBean) {
        Glide.with(context).load(item.url).into(helper.getView<ImageView>(R.id.ivZone))
        // Only status 1 hides the ivZone2 overlay; every other value, including 0, shows it.
        if ( item.status == 1 ) {
            helper.setGone(R.id.ivZone2,true)
        }else {
            helper.setGone(R.id.ivZone2,false)
        }
    }
}
